/*
 * Shows a paged timeline list below a header for starting posts, and loads pages through
 * background jobs. onViewCreated queues page 0. ScrollLoadMore queues the next page once the last
 * row is visible, and each success event appends the rows and advances page. The idle flag and
 * previousTotalCount allow only one load per list size at a time. The fragment also receives image
 * picks from a ChooseImageDialog list click and keeps them as attachments. Its like counters are
 * updated when a success event for process id 26 arrives.
 */
package com.talsarix.comm.fragment;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;
import co.id.torvevia.chiss.core.service.DialogListener;

import com.talsarix.R;
import com.talsarix.comm.activity.PostActivity;
import com.talsarix.comm.activity.SearchActivity;
import com.talsarix.comm.adapter.TimelineAdapter;
import com.talsarix.comm.entity.Attachment;
import com.talsarix.comm.entity.Timeline;
import com.talsarix.comm.entity.Youtube;
import com.talsarix.comm.job.LikeJob;
import com.talsarix.comm.job.TimelineJob;
import com.talsarix.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.telegram.ui.LaunchActivity;

public class TimelineFragment extends DefaultFragment implements DialogListener, OnEventMainThread<Void, Object, Void, String> {
    /**
     * Package-private so TimelineFragment$$ViewInjector can assign it.
     */
    @InjectView(R.id.list_status)
    ListView listStatus;

    private SharedPreferences preferences;
    private ProgressDialog progressDialog;
    private TimelineJob timelineJob;
    private TimelineAdapter timelineAdapter;

    /**
     * Holds the file handed to the camera app, because onActivityResult builds the camera
     * attachment's URI from this file.
     */
    private File imageCamera;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    //for loading more
    private int page = 0;
    /**
     * Item count of the list when the last load-more fired; the scroll check skips that same
     * count, so repeated scroll callbacks do not queue duplicate pages.
     */
    private int previousTotalCount = 0;
    /**
     * False while a process id 21 load is running; the scroll listener only queues a page when
     * this is true.
     */
    private boolean idle = true;

    @Override
    protected int layout() {
        return R.layout.comm_fragment_timeline;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregisterEvent in onStop, so events only reach this
        // fragment while it is started.
        registerEvent();
    }

    @Override
    public void onDestroyView() {
        unregisterEvent();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEvent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        visibilityAttachment();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The header is added before setAdapter, which older ListView versions require. The header
        // also counts toward totalItemCount in ScrollLoadMore.
        listStatus.addHeaderView(headerView());
        timelineAdapter = new TimelineAdapter(getActivity());
        listStatus.setAdapter(timelineAdapter);
        listStatus.setOnScrollListener(new ScrollLoadMore());
        // First request uses page 0 and the token saved under funcomm_token, or an empty string if
        // none is saved.
        timelineJob = new TimelineJob(Priority.HIGH, "timeline", 10, page, preferences.getString("funcomm_token", ""));
        addJobInBackground(timelineJob);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityAttachment();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.funcomm_timeline, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            // Refresh clears the adapter first, so the reloaded first page (page 0, as on the
            // first load) replaces the current items instead of being appended.
            page = 0;
            // Reset so that a reloaded list reaching the same size as before can trigger load-more
            // again.
            previousTotalCount = 0;
            timelineAdapter.clear();
            timelineJob = new TimelineJob(Priority.HIGH, "timeline", 10, page, preferences.getString("funcomm_token", ""));
            addJobInBackground(timelineJob);
        } else if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or gallery activities leave the attachments unchanged.
        if (resultCode == getActivity().RESULT_OK) {
            // Request 100 is the camera capture started in onListClick; with EXTRA_OUTPUT the
            // image is in imageCamera rather than in data.
            if (requestCode == 100) {
                Attachment attachment = new Attachment();
                attachment.setType(Attachment.FILE_FROM.CAMERA.ordinal());
                attachment.setUri(Uri.fromFile(imageCamera));
                attachments.add(attachment);
                // The new attachment is last in the list, so its index is size - 1; for example,
                // the third pick gets index 2.
                addAttachmentToLinear(attachment, attachments.size() - 1);
                visibilityAttachment();
            } else if (requestCode == 101) {
                Attachment attachment = new Attachment();
                attachment.setType(Attachment.FILE_FROM.GALLERY.ordinal());
                attachment.setUri(data.getData());
                attachments.add(attachment);
                addAttachmentToLinear(attachment, attachments.size() - 1);
                visibilityAttachment();
            }

        }
    }

    @Override
    public void onPositiveClick(int code, DialogFragment dialog, Object object) {

    }

    @Override
    public void onNegativeClick(int code, DialogFragment dialog, Object object) {

    }

    @Override
    public void onListClick(int code, DialogFragment dialog, Object object) {
        // Index 0 starts a camera capture into a new file, index 1 opens an image picker, and any
        // other index does nothing.
        int which = (int) object;
        if (which == 0) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can take pictures, or the file cannot be created, the click silently does
            // nothing.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = ImageUtils.savePublic();
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // Stored before launching so that onActivityResult can find the photo once the
                    // capture returns.
                    imageCamera = photoFile;
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(takePictureIntent, 100);
                }
            }
        } else if (which == 1) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 101);
        }

    }

    /**
     * Attachments in the order they were added; addAttachmentToLinear receives each one's index in
     * this list.
     */
    private List<Attachment> attachments = new ArrayList<>();

    private void addAttachmentToLinear(final Attachment attachment, int location) {
        View view = View.inflate(getActivity(), R.layout.comm_view_attachment, null);
        ImageView imageAttachment = (ImageView) view.findViewById(R.id.image_attachment);
        ImageButton buttonDelete = (ImageButton) view.findViewById(R.id.button_delete);
        // The tag records the index at the time of adding.
        buttonDelete.setTag(location);
        // The image loader fetches and sets the image asynchronously from the attachment URI.
        imageLoader.displayImage(attachment.getUri().toString(), imageAttachment);
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed by value: the index in the tag goes stale once an earlier attachment is
                // deleted.
                attachments.remove(attachment);
                visibilityAttachment();
            }
        });
    }

    private void visibilityAttachment() {
        if (attachments.size() == 0) {
        }
    }


    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        // A start event for process id 21 marks a load as running and shows a progress dialog. The
        // dialog is created once and reused for later loads.
        if (event.getProcessId() == 21) {
            idle = false;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.loading));
                // The listener also fires for the dismiss() calls in the success, cancel and
                // failure handlers, so cancelJob("timeline") runs after every finished load as
                // well as when the user dismisses the dialog.
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cancelJob("timeline");
                    }
                });
            }
            // Only shows the dialog when it is not already showing, so overlapping start events do
            // not call show twice.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getProcessId() == 21) {
            // Appends the rows, then increments page so the next scroll load asks for the
            // following page, and sets idle so scrolling can load again.
            timelineAdapter.addAll((List<Timeline>) event.getResult());
            page++;
            idle = true;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if (event.getProcessId() == 25) {
            // A process id 25 result is a Youtube object that the adapter merges into its rows.
            timelineAdapter.updateYoutube((Youtube) event.getResult());
        } else if (event.getProcessId() == 26) {
            // A process id 26 result is an item position whose like flag is flipped. The count
            // moves with it, so a liked item with 5 likes becomes unliked with 4.
            Timeline timeline = (Timeline) timelineAdapter.getItem((int) event.getResult());
            boolean like = timeline.isLike();
            if (like) {
                timeline.setLike(false);
                timeline.setTotalLike(timeline.getTotalLike() - 1);
            } else {
                timeline.setLike(true);
                timeline.setTotalLike(timeline.getTotalLike() + 1);
            }
            timelineAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 21) {
            // Page stays the same because nothing was added; only the busy flag and the dialog are
            // cleared.
            idle = true;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 21) {
            idle = true;
            // The failure result is a String that is shown directly as the toast text.
            Toast.makeText(getActivity(), event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Inflates the posting header. Status, camera, music and video open PostActivity with types 0,
     * 1, 2 and 3, and the message entry opens LaunchActivity.
     */
    private View headerView() {
        View view = View.inflate(getActivity(), R.layout.comm_view_status_dialog, null);
        LinearLayout linearCamera = (LinearLayout) view.findViewById(R.id.linear_camera);
        LinearLayout linearMessage = (LinearLayout) view.findViewById(R.id.linear_message);
        LinearLayout linearStatus = (LinearLayout) view.findViewById(R.id.linear_status);
        LinearLayout linearVideo = (LinearLayout) view.findViewById(R.id.linear_video);
        LinearLayout linearMusic = (LinearLayout) view.findViewById(R.id.linear_music);
        linearStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostActivity(0);
            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostActivity(1);
            }
        });

        linearMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostActivity(2);
            }
        });
        linearVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostActivity(3);
            }
        });

        linearMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LaunchActivity.class));
            }
        });

        return view;
    }

    /**
     * The type is passed as the "type" extra of the PostActivity intent.
     */
    private void openPostActivity(int type) {
        Intent intent = new Intent(getActivity(), PostActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Queues a LikeJob at high priority, carrying the item position along with the id, token and
     * like flag.
     */
    public void likeJob(String id, String token, boolean like, int position) {
        LikeJob likeJob = new LikeJob(Priority.HIGH, id, token, like, position);
        addJobInBackground(likeJob);
    }

    private class ScrollLoadMore implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Requires a non-empty list, a first page already loaded, a count different from the
            // last trigger, the last row visible, and no load in flight. For example, with 11 rows
            // including the header, 5 first visible and 6 visible give 11 >= 11, so page 1 is
            // requested.
            if (totalItemCount != 0 && page != 0 && previousTotalCount != totalItemCount && ((firstVisibleItem + visibleItemCount) >= totalItemCount) && idle) {
                // Recorded before queuing, so later callbacks at the same count are ignored until
                // new rows arrive.
                previousTotalCount = totalItemCount;
                timelineJob = new TimelineJob(Priority.HIGH, "timeline", 10, page, preferences.getString("funcomm_token", ""));
                addJobInBackground(timelineJob);
            }
        }
    }


}
