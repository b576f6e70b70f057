/*
 * Feeds a list view with timeline posts, inflating one of five row layouts chosen by each post's
 * view type: plain, single photo, album, video and an embedded audio player. Rows are recycled
 * through a holder kept in the view tag, so getView sets the row's texts, visibilities, images and
 * click listeners again on every bind. The post list changes only through addAll, add, clear and
 * updateYoutube, and each of them notifies the list view. Video rows ask for their data from
 * getView, and the result is stored later through updateYoutube. Like taps queue a background job,
 * while photo, comment and share taps start activities or share intents.
 */
package com.talsarix.comm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.comm.activity.CommentActivity;
import com.talsarix.comm.activity.MainActivity;
import com.talsarix.comm.activity.ViewImageActivity;
import com.talsarix.comm.activity.ViewPagerImageActivity;
import com.talsarix.comm.entity.Media;
import com.talsarix.comm.entity.Timeline;
import com.talsarix.comm.entity.Youtube;
import com.talsarix.comm.holder.TimelineHolder;
import com.talsarix.comm.job.LikeJob;
import com.talsarix.util.ShareUtils;
import com.talsarix.util.YoutubeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class TimelineAdapter extends BaseAdapter {

	private PrettyTime prettyTime = new PrettyTime();
	/**
	 * Post timestamps must match this pattern; getView parses them and shows the date as relative
	 * time through prettyTime.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;

	/**
	 * Backing list; an index here is the row position that getItemId returns and that the like job
	 * and the video request receive.
	 */
	private List<Timeline> timelines = new ArrayList<>();
	private SharedPreferences preferences;
	private Activity activity;

	public TimelineAdapter(Activity activity) {
		this.activity = activity;
		// Default preferences hold the signed-in user's id, used for the owner check, and the
		// token sent with likes.
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Appends after the existing rows without checking for duplicates, so a post added twice shows
	 * twice.
	 */
	public void addAll(List<Timeline> timelines) {
		this.timelines.addAll(timelines);
		notifyDataSetChanged();
	}

	public void add(Timeline timeline) {
		this.timelines.add(timeline);
		notifyDataSetChanged();
	}

	public void clear() {
		this.timelines.clear();
		notifyDataSetChanged();
	}

	/**
	 * Stores fetched video data on the row at the Youtube's position index. Positions at or past
	 * the list end are ignored, so a reply arriving after the list shrank is dropped, and so is one
	 * whose video is not the post's that now sits there.
	 */
	public void updateYoutube(Youtube youtube) {
		if (this.timelines.size() > youtube.getPosition()
			&& youtube.getId().equals(this.timelines.get(youtube.getPosition()).getYoutubeId())) {
			this.timelines.get(youtube.getPosition()).setYoutube(youtube);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return timelines.size();
	}

	@Override
	public Object getItem(int position) {
		return timelines.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids change whenever rows are inserted or cleared.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Every value Timeline.getViewType returns must fall in 0 to 4, since the list view
		// recycles rows per type below this count.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		Timeline timeline = (Timeline)getItem(position);
		return timeline.getViewType();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Timeline timeline = (Timeline) getItem(position);

		TimelineHolder timelineHolder;
		// New rows inflate the layout for their type; a recycled convertView already has that
		// layout because the list view only reuses views of the same type.
		if (convertView == null) {
			if (getItemViewType(position) == 0)  {
				convertView = inflater.inflate(R.layout.comm_adapter_timeline, parent, false);
			} else if (getItemViewType(position) == 1) {
				convertView = inflater.inflate(R.layout.comm_adapter_timeline_photo, parent, false);
			} else if (getItemViewType(position) == 2) {
				convertView = inflater.inflate(R.layout.comm_adapter_timeline_album, parent, false);
			} else if (getItemViewType(position) == 3) {
				convertView = inflater.inflate(R.layout.comm_adapter_timeline_youtube, parent, false);
			} else if (getItemViewType(position) == 4) {
				convertView = inflater.inflate(R.layout.comm_adapter_timeline_soundcloud, parent, false);
			}

			timelineHolder = new TimelineHolder(convertView);
			convertView.setTag(timelineHolder);
		} else {
			timelineHolder = (TimelineHolder) convertView.getTag();
		}

		timelineHolder.name.setText(timeline.getName());
		timelineHolder.status.setText(Html.fromHtml(timeline.getStatus()));
		// An empty status, or one whose markup yields no text, is hidden so it takes no space in
		// the row.
		if (timelineHolder.status.getText().length() == 0) {
			timelineHolder.status.setVisibility(View.GONE);
		} else {
			timelineHolder.status.setVisibility(View.VISIBLE);
		}

		// The location line shows only when the map name is neither null nor empty.
		if (timeline.getGoogleMapName() != null
			&& !"".equalsIgnoreCase(timeline.getGoogleMapName())) {
			timelineHolder.location.setVisibility(View.VISIBLE);
			timelineHolder.location.setText(timeline.getGoogleMapName());
		} else {
			timelineHolder.location.setVisibility(View.GONE);
		}

		// The action button is shown only on the signed-in user's own posts; with no stored id the
		// default "" matches only an empty post id. INVISIBLE keeps the button's space so the row
		// layout does not shift.
		if (timeline.getTimelineId().equals(preferences.getString("funcomm_user_id", ""))) {
			timelineHolder.buttonAction.setVisibility(View.VISIBLE);
		} else {
			timelineHolder.buttonAction.setVisibility(View.INVISIBLE);
		}

		// A single-photo post uses its first media entry, so its media list must not be empty.
		if (getItemViewType(position) == 1) {
			final String imageUrl = "http://social.example/api/../" + timeline.getMedias().get(0).getUrl() + "." + timeline.getMedias().get(0).getExtension();
			imageLoader.displayImage(imageUrl, timelineHolder.photo, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The progress bar is hidden on both success and failure; a failed load shows
					// the no_image drawable instead.
					timelineHolder.progressBar.setVisibility(View.GONE);
					timelineHolder.photo.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					timelineHolder.progressBar.setVisibility(View.GONE);
					timelineHolder.photo.setVisibility(View.VISIBLE);

					timelineHolder.photo.setImageResource(R.drawable.no_image);
				}
			});

			timelineHolder.photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The full-screen viewer gets the same URL the row loaded and the raw status
					// as its title.
					Intent intent = new Intent(activity, ViewImageActivity.class);
					intent.putExtra("title", timeline.getStatus());
					intent.putExtra("url", imageUrl);
					activity.startActivity(intent);
				}
			});
		} else if (getItemViewType(position) == 2) {
			boolean add_photo = false;
			boolean add_album = false;

			// The badge counts every media entry but the shown one: four entries read "3+", while
			// one or two entries hide it.
			if (timeline.getMedias().size() > 2 ) {
				timelineHolder.totalPhotos.setVisibility(View.VISIBLE);
				timelineHolder.totalPhotos.setText((timeline.getMedias().size() - 1) + "+");
			} else {
				timelineHolder.totalPhotos.setVisibility(View.GONE);
			}

			// Only the first photo is shown; the first album names the status line
			for (Media media : timeline.getMedias()) {
				if (media.getViewType() == 1 && !add_photo) {
					add_photo = true;

					final String imageUrl = "http://social.example/api/../" + media.getUrl() + "." + media.getExtension();
					imageLoader.displayImage(imageUrl, timelineHolder.photo, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							timelineHolder.photo.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							timelineHolder.photo.setVisibility(View.VISIBLE);

							timelineHolder.photo.setImageResource(R.drawable.no_image);
						}
					});

					timelineHolder.photo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, ViewPagerImageActivity.class);
							// The pager activity gets the whole post so it can page through all of
							// its media.
							intent.putExtra("timeline", timeline);
							activity.startActivity(intent);
						}
					});
				} else if (media.getViewType() == 2 && !add_album) {
					add_album = true;
					// Replaces the status text with a fixed prefix and the album's name.
					timelineHolder.status.setText("Menambahkan Foto di "+media.getName());
				}
			}
		} else if (getItemViewType(position) == 3) {
			// Until video data is stored the title stays blank, and each bind of such a row sends
			// another request carrying the video id and this row's position, the two values
			// updateYoutube checks before storing a reply.
			if (timeline.getYoutube() == null) {
				timelineHolder.youtubeTitle.setText("");
				YoutubeUtils.youtubeRequestData(timeline.getYoutubeId(), position);
			} else {
				timelineHolder.youtubeTitle.setText(timeline.getYoutube().getTitle());
			}

			timelineHolder.photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MainActivity)activity).showPreviewYoutube(timeline.getYoutubeId());
				}
			});

			// The thumbnail URL needs only the video id, so the picture can show before the title
			// has arrived.
			String imageUrl = "http://img.youtube.com/vi/"+timeline.getYoutubeId()+"/hqdefault.jpg";
			imageLoader.displayImage(imageUrl, timelineHolder.photo, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					timelineHolder.photo.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					timelineHolder.photo.setVisibility(View.VISIBLE);

					timelineHolder.photo.setImageResource(R.drawable.no_image);
				}
			});
		} else if (timeline.getViewType() == 4) {
			// These settings and the player load run on every bind of an audio row, so a recycled
			// WebView always gets the current post's track.
			WebSettings webSettings = timelineHolder.webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAppCacheEnabled(true);
			webSettings.setSaveFormData(false);
			webSettings.setDatabaseEnabled(false);
			webSettings.setAllowFileAccess(true);
			webSettings.setLoadWithOverviewMode(true);

			// The track URL is encoded so it travels as one query value. Inside the attribute,
			// "&amp;" becomes "&" and separates the player options.
			timelineHolder.webView.loadData("<iframe width=\"100%\" height=\"166\" scrolling=\"no\" frameborder=\"no\" src=\"https://w.soundcloud.com/player/?url="
				+Uri.encode(timeline.getSoundCloudUrl())
				+"&amp;color=b71c1c&amp;auto_play=false&amp;hide_related=true&amp;show_comments=false&amp;show_user=false&amp;show_reposts=false\"></iframe>", "text/html", "UTF-8");
		}

		// Every post type shows the poster's avatar, with no_image when it fails to load.
		String profilePictureUrl = "http://social.example/api/../" + timeline.getAvatarUrl() + "." + timeline.getAvatarExtension();
		imageLoader.displayImage(profilePictureUrl, timelineHolder.imageAccount, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap
				loadedImage) {
				timelineHolder.imageAccount.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				timelineHolder.imageAccount.setVisibility(View.VISIBLE);

				timelineHolder.imageAccount.setImageResource(R.drawable.no_image);
			}
		});
		try {
			// A timestamp that does not match the pattern is logged and the date view is not
			// updated.
			timelineHolder.date.setText(prettyTime.format(dateFormat.parse(timeline.getTimestamp())));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The counts are turned into strings first, because setText with an int would look up a
		// string resource by that id.
		timelineHolder.like.setText(""+timeline.getTotalLike());
		timelineHolder.share.setText(""+timeline.getTotalShare());
		timelineHolder.comment.setText(""+timeline.getTotalComment());

		if (timeline.isLike()) {
			timelineHolder.likeLink.setText(activity.getString(R.string.liked));
		} else {
			timelineHolder.likeLink.setText(activity.getString(R.string.like));
		}

		timelineHolder.likeLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The job gets the like state at tap time and the row position, and the
				// application queues it to run in the background at high priority.
				LikeJob likeJob = new LikeJob(Priority.HIGH, timeline.getRefId(), preferences.getString("funcomm_token", ""), timeline.isLike(), position);
				ChissApplication.getInstance().addJobInBackground(likeJob);
			}
		});

		timelineHolder.commentLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CommentActivity.class);
				intent.putExtra("post_id", timeline.getRefId());
				activity.startActivity(intent);
			}
		});

		timelineHolder.shareLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts without media share the status text as shown, which for an album is the
				// replaced line; one media shares a single image URI, and several share every
				// media URI in list order.
				if (timeline.getMedias().size() == 0) {
					ShareUtils.sharePlain(activity, timelineHolder.status.getText().toString());
				} else if(timeline.getMedias().size() == 1) {
					ShareUtils.shareImage(activity, Uri.parse("http://social.example/api/../"+timeline.getMedias().get(0).getUrl()+"."+timeline.getMedias().get(0).getExtension()));
				} else if(timeline.getMedias().size() > 1) {
					ArrayList<Uri> uris = new ArrayList<Uri>();
					for(Media media : timeline.getMedias()) {
						String url = "http://social.example/api/../"+media.getUrl()+"."+media.getExtension();
						uris.add(Uri.parse(url));
					}

					ShareUtils.shareImages(activity, uris);
				}
			}
		});
		return convertView;
	}

	/**
	 * Builds a standalone image view with its own progress bar for one media item, inflated
	 * without a parent, and swaps in no_image if the load fails.
	 */
	private View addPhotoAlbum(Media media) {
		View view = View.inflate(activity, R.layout.comm_view_image, null);
		final ImageView image = (ImageView) view.findViewById(R.id.image);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

		String url = "http://social.example/api/../" + media.getUrl() + "." + media.getExtension();
		imageLoader.displayImage(url, image, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);

				image.setImageResource(R.drawable.no_image);
			}
		});
		return view;
	}
}
