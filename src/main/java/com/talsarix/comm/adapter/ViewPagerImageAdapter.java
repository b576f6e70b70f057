/*
 * Pages through a list of media as zoomable images, inflating a fresh page for each position the
 * pager requests and removing it again in destroyItem. Each page loads its image in the
 * background, then hides its progress bar, or shows the no_image drawable on failure. The list
 * given to the constructor is kept as is, so addMedia also appends to the caller's list. No paging
 * state is saved or restored.
 */
package com.talsarix.comm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talsarix.R;
import com.talsarix.comm.entity.Media;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerImageAdapter extends PagerAdapter {
	private List<Media> medias = new ArrayList<>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private Activity activity;

	private PhotoView image;
	private ProgressBar progressBar;

	private BitmapFactory.Options options;

	public ViewPagerImageAdapter(Activity activity, List<Media> medias) {
		this.medias = medias;
		this.activity = activity;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addMedia(List<Media> medias) {
		this.medias.addAll(medias);
		notifyDataSetChanged();
	}

	public void addMedia(Media media) {
		this.medias.add(media);
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return medias.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its own root view, returned by instantiateItem.
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Media media = medias.get(position);
		// Every position gets a newly inflated page; no page views are reused.
		View view = inflater.inflate(R.layout.page_adapter_view_image, container, false);
		image = (PhotoView) view.findViewById(R.id.image);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		// The fields are reused by neighbouring pages, so the listener keeps this page's views
		final PhotoView pageImage = image;
		final ProgressBar pageProgressBar = progressBar;

		String url = "http://social.example/api/../" + media.getUrl() + "." + media.getExtension();
		Log.e("url", url);
		imageLoader.displayImage(url, image, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap
				loadedImage) {
				pageProgressBar.setVisibility(View.GONE);
				pageImage.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				pageProgressBar.setVisibility(View.GONE);
				pageImage.setVisibility(View.VISIBLE);

				pageImage.setImageResource(R.drawable.no_image);
			}
		});

		// Pages are added at index 0; their on-screen position comes from the pager's layout, not
		// from their order in the container.
		container.addView(view, 0);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null keeps no adapter state across recreation, which matches the empty
		// restoreState.
		return null;
	}
}
