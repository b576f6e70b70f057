/*
 * Composes a post whose kind comes from the intent's "type" extra: a status, a single photo or a
 * photo album, a SoundCloud track or a YouTube video, optionally tagged with a Foursquare venue,
 * plus changing the account picture. User actions do not post anything themselves; they queue jobs
 * with addJobInBackground. The four onEventMainThread overloads then react to each job's execute,
 * success, cancel or failure event by its process id. Fields carry state between these callbacks:
 * the picked youtube, soundCloud, foursquare and media, the album and albumAdapter contents, and
 * imageCamera between launching the camera and onActivityResult. Multi-step uploads run as chains,
 * where one job's success event queues the next job.
 */
package com.talsarix.comm.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.comm.adapter.AlbumAdapter;
import com.talsarix.comm.adapter.FoursquareSearchAdapter;
import com.talsarix.comm.adapter.SoundCloudSearchAdapter;
import com.talsarix.comm.adapter.YoutubeSearchAdapter;
import com.talsarix.comm.entity.Foursquare;
import com.talsarix.comm.entity.Media;
import com.talsarix.comm.entity.SoundCloud;
import com.talsarix.comm.entity.Youtube;
import com.talsarix.comm.job.PostAlbumJob;
import com.talsarix.comm.job.PostImageJob;
import com.talsarix.comm.job.PostSoundCloudJob;
import com.talsarix.comm.job.PostStatusJob;
import com.talsarix.comm.job.PostYoutubeJob;
import com.talsarix.comm.job.SearchFoursquareJob;
import com.talsarix.comm.job.SearchSoundCloudJob;
import com.talsarix.comm.job.SearchYoutubeJob;
import com.talsarix.comm.job.UpdateProfilePictureJob;
import com.talsarix.comm.job.UploadAlbumJob;
import com.talsarix.comm.job.UploadAlbumPhotoJob;
import com.talsarix.comm.job.UploadPhotoJob;
import com.talsarix.comm.job.UploadProfilePictureJob;
import com.talsarix.util.CircleBitmapDisplayer;
import com.talsarix.util.ImageUtils;
import com.talsarix.util.LocationTracker;
import com.talsarix.util.UriUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.path.android.jobqueue.TagConstraint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The type arguments fix the payloads of the four handlers: execute and cancel events carry
 * nothing, success carries an Object that each branch casts according to its id, and failure
 * carries a message string.
 */
public class PostActivity extends DefaultActivity implements OnEventMainThread<Void, Object, Void, String> {

    /**
     * Base prefixed to server-relative paths: the stored avatar path in onViewCreated, and the
     * returned picture's url plus extension for id 209.
     */
    private static final String URL_SERVER = "http://social.example/api/../";

    @InjectView(R.id.image_account)
    ImageView imageAccount;
    @InjectView(R.id.field_status)
    EditText fieldStatus;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.field_video)
    AutoCompleteTextView fieldVideo;
    @InjectView(R.id.field_music)
    AutoCompleteTextView fieldMusic;
    @InjectView(R.id.field_location)
    AutoCompleteTextView fieldLocation;
    @InjectView(R.id.field_album)
    EditText fieldAlbum;
    @InjectView(R.id.field_description)
    EditText fieldDescription;
    @InjectView(R.id.image_video)
    ImageView imageVideo;
    @InjectView(R.id.image_music)
    ImageView imageMusic;
    @InjectView(R.id.image_upload)
    ImageView imageUpload;
    @InjectView(R.id.linear_music)
    LinearLayout linearMusic;
    @InjectView(R.id.linear_video)
    LinearLayout linearVideo;
    @InjectView(R.id.linear_photo)
    LinearLayout linearPhoto;
    @InjectView(R.id.linear_album)
    LinearLayout linearAlbum;
    @InjectView(R.id.progressBar_music)
    ProgressBar progressBarMusic;
    @InjectView(R.id.progressBar_video)
    ProgressBar progressBarVideo;
    @InjectView(R.id.progressBar_location)
    ProgressBar progressBarLocation;
    @InjectView(R.id.progressBar_image_music)
    ProgressBar progressBarImageMusic;
    @InjectView(R.id.progressBar_image_video)
    ProgressBar progressBarImageVideo;
    @InjectView(R.id.relative_image_music)
    RelativeLayout relativeImageMusic;
    @InjectView(R.id.relative_image_video)
    RelativeLayout relativeImageVideo;
    @InjectView(R.id.switch_create_album)
    SwitchCompat switchAlbum;
    @InjectView(R.id.switch_location)
    SwitchCompat switchLocation;
    @InjectView(R.id.list_album)
    ListView listAlbum;

    /**
     * albumAdapter holds the photos picked for an album; its item indexes become each Media's
     * position in the 206 handler and are used to find the item again at 207.
     */
    private AlbumAdapter albumAdapter;
    private FoursquareSearchAdapter foursquareSearchAdapter;
    private YoutubeSearchAdapter youtubeSearchAdapter;
    private SoundCloudSearchAdapter soundCloudSearchAdapter;
    /**
     * Holds only the last location search job created; cancellation goes through
     * searchLocationJobTag, not through this reference.
     */
    private SearchFoursquareJob searchFoursquareJob;

    /**
     * foursquare, youtube and soundCloud hold the item last picked from each dropdown, and stay
     * null until a pick, which is how the send action knows whether anything was chosen.
     */
    private Foursquare foursquare;
    private Youtube youtube;

    /**
     * Target file handed to the camera through EXTRA_OUTPUT. onActivityResult reads the captured
     * photo from this path for requests 100 and 102, so it must be set before those activities
     * start.
     */
    private File imageCamera;
    private SoundCloud soundCloud;
    private SharedPreferences preferences;
    /**
     * Shared loader used for the avatar, the search thumbnails and the photo preview.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Passed only for the first avatar load: the image is shown round, no_image appears on failure
     * or an empty URI, and the result is cached in memory and on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.no_image)
            .showImageForEmptyUri(R.drawable.no_image)
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new CircleBitmapDisplayer())
            .build();
    /**
     * Post kind read once from the intent; a missing extra defaults to 0.
     */
    private int type;
    private LocationTracker locationTracker;
    private ProgressDialog progressDialog;
    /**
     * Device coordinates stored when the location switch is turned on with a fix available. Typed
     * location searches send them, so without a fix they go out as "0.0".
     */
    private double latitude = 0d;
    private double longitude = 0d;
    /**
     * Random per-instance tag given to every SearchFoursquareJob, so turning the location switch
     * off cancels only this screen's location searches.
     */
    private String searchLocationJobTag = UUID.randomUUID().toString();
    /**
     * album is the Media returned at 206 and supplies the album id for its photos and for the
     * post; media is the single photo picked for a non-album photo post.
     */
    private Media album, media;

    @Override
    protected int layout() {
        return R.layout.comm_activity_post;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterEvent in onDestroy.
        registerEvent();
    }

    @Override
    protected void onDestroy() {
        unregisterEvent();
        super.onDestroy();
    }

    @Override
    public void onViewCreated() {
        // Order matters here: the toolbar must be set as the action bar before
        // getSupportActionBar() is used, and preferences must be loaded before the avatar lookup
        // below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.fun_comm);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        type = getIntent().getIntExtra("type", 0);
        locationTracker = new LocationTracker(this);

        // Starts empty; photos are added in onActivityResult while the album switch is on.
        albumAdapter = new AlbumAdapter(this, R.layout.comm_adapter_album, new ArrayList<Media>());
        listAlbum.setAdapter(albumAdapter);
        // checkPost reads the intent again rather than the type field, and hides the sections that
        // do not apply.
        checkPost();
        imageLoader.displayImage(URL_SERVER + preferences.getString("funcomm_avatar_url", ""), imageAccount, options);

        // The initial adapters start empty; each search success replaces them with a new adapter
        // over the returned list.
        youtubeSearchAdapter = new YoutubeSearchAdapter(this, R.layout.comm_adapter_search_youtube, new ArrayList<Youtube>());
        fieldVideo.setAdapter(youtubeSearchAdapter);
        // Pressing the keyboard's search action queues the matching search job, and focusing the
        // field reopens its dropdown.
        fieldVideo.setOnEditorActionListener(new OnClickSearch("video"));
        fieldVideo.setOnFocusChangeListener(new OnFocusChange(fieldVideo));
        fieldVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a result stores it for the send action and shows its thumbnail. The
                // small spinner is hidden whether the load completes or fails, so it does not keep
                // spinning after a bad URL.
                youtube = youtubeSearchAdapter.getItem(i);
                fieldVideo.dismissDropDown();
                relativeImageVideo.setVisibility(View.VISIBLE);
                imageLoader.displayImage(youtube.getThumbnailMediumUrl(), imageVideo, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        progressBarImageVideo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        progressBarImageVideo.setVisibility(View.GONE);
                    }
                });
            }
        });
        soundCloudSearchAdapter = new SoundCloudSearchAdapter(this, R.layout.comm_adapter_search_soundcloud, new ArrayList<SoundCloud>());
        fieldMusic.setAdapter(soundCloudSearchAdapter);
        fieldMusic.setOnEditorActionListener(new OnClickSearch("music"));
        fieldMusic.setOnFocusChangeListener(new OnFocusChange(fieldMusic));
        fieldMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same flow as the video field, using the track's artwork.
                soundCloud = soundCloudSearchAdapter.getItem(i);
                fieldMusic.dismissDropDown();
                relativeImageMusic.setVisibility(View.VISIBLE);
                imageLoader.displayImage(soundCloud.getArtworkUrl(), imageMusic, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        progressBarImageMusic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        progressBarImageMusic.setVisibility(View.GONE);
                    }
                });
            }
        });

        foursquareSearchAdapter = new FoursquareSearchAdapter(this, R.layout.comm_adapter_search_location, new ArrayList<Foursquare>());
        fieldLocation.setAdapter(foursquareSearchAdapter);
        fieldLocation.setOnEditorActionListener(new OnClickSearch("location"));
        fieldLocation.setOnFocusChangeListener(new OnFocusChange(fieldLocation));
        fieldLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the venue is recorded and no preview is shown; its name and coordinates are
                // what get sent with the post.
                foursquare = foursquareSearchAdapter.getItem(i);
                fieldLocation.dismissDropDown();
            }
        });
        switchLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on enables the field and, when a fix exists, stores the
                // coordinates and starts a venue search with an empty query around them. Without a
                // fix it only shows the settings prompt.
                if (b) {
                    fieldLocation.setEnabled(true);
                    if (locationTracker.canGetLocation()) {

                        latitude = locationTracker.getLatitude();
                        longitude = locationTracker.getLongitude();
                        // Reads the tracker again rather than using the values just stored.
                        searchFoursquareJob = new SearchFoursquareJob(Priority.HIGH, searchLocationJobTag, "", locationTracker.getLatitude() + "", locationTracker.getLongitude() + "");
                        addJobInBackground(searchFoursquareJob);
                    } else {
                        locationTracker.showSettingsAlert();
                    }
                } else {
                    // Turning the switch off disables the field, hides the results and cancels
                    // pending searches with this screen's tag. A venue already chosen stays in
                    // foursquare and is still sent.
                    fieldLocation.setEnabled(false);
                    fieldLocation.dismissDropDown();
                    ChissApplication.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, searchLocationJobTag);
                }
            }
        });

        switchAlbum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // On shows the album list and album fields in place of the single preview. Off
                // clears every picked album photo, so toggling back on starts an empty album.
                if (b) {
                    imageUpload.setVisibility(View.GONE);
                    listAlbum.setVisibility(View.VISIBLE);
                    linearAlbum.setVisibility(View.VISIBLE);
                } else {
                    albumAdapter.clear();
                    listAlbum.setVisibility(View.GONE);
                    imageUpload.setVisibility(View.VISIBLE);
                    linearAlbum.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_send item handled below.
        getMenuInflater().inflate(R.menu.send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = false;
        // Returns true for the two handled items and false otherwise, so other menu handling can
        // proceed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            consume = true;
        } else if (item.getItemId() == R.id.action_send) {
            // These local strings shadow the latitude and longitude fields: coordinates sent with
            // a post come only from the chosen venue, and are empty strings when none was chosen.
            String name = "";
            String latitude = "";
            String longitude = "";
            if (foursquare != null) {
                name = foursquare.getName();
                latitude = foursquare.getLocation().getLatitude() + "";
                longitude = foursquare.getLocation().getLongitude() + "";
            }
            // type: 0 status, 1 photo, 2 music, 3 video
            if (type == 0) {
                // Status posts are queued on every send press, even when the text is empty.
                PostStatusJob postStatusJob = new PostStatusJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), fieldStatus.getText().toString(), name, latitude, longitude);
                addJobInBackground(postStatusJob);
            } else if (type == 1) {
                // Album mode only queues the album creation. The picked photos are uploaded later
                // by the 206 success handler, once the album's id is known.
                if (switchAlbum.isChecked()) {
                    Media media = new Media();
                    media.setName(fieldAlbum.getText().length() == 0 ? "" : fieldAlbum.getText().toString());
                    media.setDescription(fieldDescription.getText().length() == 0 ? "" : fieldDescription.getText().toString());
                    UploadAlbumJob uploadAlbumJob = new UploadAlbumJob(Priority.HIGH, media, preferences.getString("funcomm_user_id", ""));
                    addJobInBackground(uploadAlbumJob);
                } else {
                    // Single-photo mode needs a picture chosen first; the upload's 205 success
                    // then queues the actual post.
                    if (media != null) {
                        UploadPhotoJob uploadPhotoJob = new UploadPhotoJob(Priority.HIGH, media, preferences.getString("funcomm_user_id", ""));
                        addJobInBackground(uploadPhotoJob);
                    }
                }
            } else if (type == 2) {
                // Music and video posts are queued only after a search result was picked;
                // otherwise the press does nothing but is still reported as handled.
                if (soundCloud != null) {
                    PostSoundCloudJob soundCloudJob = new PostSoundCloudJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), fieldStatus.getText().toString(),
                            soundCloud.getUri(), soundCloud.getTitle(), name, latitude, longitude);
                    addJobInBackground(soundCloudJob);
                }
            } else if (type == 3) {
                if (youtube != null) {
                    PostYoutubeJob postYoutubeJob = new PostYoutubeJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), fieldStatus.getText().toString(),
                            youtube.getId(), youtube.getTitle(), name, latitude, longitude);
                    addJobInBackground(postYoutubeJob);
                }
            }
            consume = true;
        }
        return consume;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // 100/101: post image from camera/gallery, 102/103: profile picture from camera/gallery
            if (requestCode == 100 || requestCode == 101) {
                // Album mode appends a new item for each picked photo. Single mode replaces the
                // media field, so the last photo picked wins.
                if (switchAlbum.isChecked()) {
                    Media media = new Media();
                    if (requestCode == 100) {
                        // Camera results read the file prepared before launch, because the photo
                        // was written to imageCamera rather than returned in data.
                        media.setUrl(imageCamera.getPath());
                    } else if (requestCode == 101) {
                        // Gallery results resolve the content URI to a file path through UriUtils.
                        media.setUrl(UriUtils.getPath(this, data.getData()));
                    }
                    albumAdapter.add(media);
                } else {
                    media = new Media();
                    if (requestCode == 100) {
                        imageLoader.displayImage("file://" + imageCamera.getPath(), imageUpload);
                        media.setUrl(imageCamera.getPath());
                    } else if (requestCode == 101) {
                        imageLoader.displayImage(data.getData().toString(), imageUpload);
                        media.setUrl(UriUtils.getPath(this, data.getData()));
                    }
                }
            } else if (requestCode == 102 || requestCode == 103) {
                // Profile pictures skip the preview and are uploaded at once; the 208 success
                // handler then queues the profile update.
                Media media = new Media();
                if (requestCode == 102) {
                    media.setUrl(imageCamera.getPath());
                } else if (requestCode == 103) {
                    media.setUrl(UriUtils.getPath(this, data.getData()));
                }
                UploadProfilePictureJob uploadProfilePictureJob = new UploadProfilePictureJob(Priority.HIGH, media, preferences.getString("funcomm_user_id", ""));
                addJobInBackground(uploadProfilePictureJob);
            }
        }
    }

    @OnClick({R.id.button_camera, R.id.button_photo})
    public void onClick(Button button) {
        // Launches the camera only if some app can handle the capture intent and a target file
        // could be created; otherwise the tap does nothing.
        if (button.getId() == R.id.button_camera) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File file = ImageUtils.savePublic();
                if (file != null) {
                    imageCamera = file;
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(takePictureIntent, 100);
                }
            }
        } else if (button.getId() == R.id.button_photo) {
            // Gallery pick of any image type, answered as request 101.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 101);
        }
    }

    @OnClick(R.id.image_account)
    public void onClickImage(ImageView imageView) {
        // The order of R.array.choose_image must match the handling below: item 0 starts the
        // camera and item 1 opens the gallery.
        if (imageView.getId() == R.id.image_account) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(R.array.choose_image, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            File file = ImageUtils.savePublic();
                            if (file != null) {
                                imageCamera = file;
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                startActivityForResult(takePictureIntent, 102);
                            }
                        }
                    } else if (which == 1) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 103);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        // The progress dialog is created on first use and reused for later jobs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        // Blocking jobs show the shared dialog. 27, 28 and 29 are the searches whose success
        // results are cast to Youtube, SoundCloud and Foursquare lists, and they only show their
        // own field's spinner.
        if (event.getProcessId() == 200
                || event.getProcessId() == 201
                || event.getProcessId() == 202
                || event.getProcessId() == 205
                || event.getProcessId() == 206
                || event.getProcessId() == 208) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else if (event.getProcessId() == 27) {
            progressBarVideo.setVisibility(View.VISIBLE);
        } else if (event.getProcessId() == 28) {
            progressBarMusic.setVisibility(View.VISIBLE);
        } else if (event.getProcessId() == 29) {
            progressBarLocation.setVisibility(View.VISIBLE);
            fieldLocation.setHint(R.string.getting_location);
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        // Ids 200 to 204 end the flow: the screen closes and the dialog is dismissed.
        if (event.getProcessId() == 200
                || event.getProcessId() == 201
                || event.getProcessId() == 202
                || event.getProcessId() == 203
                || event.getProcessId() == 204) {
            finish();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if (event.getProcessId() == 27) {
            // A new adapter is built over the result list and the dropdown is opened at once,
            // replacing any earlier results.
            youtubeSearchAdapter = new YoutubeSearchAdapter(this, R.layout.comm_adapter_search_youtube, (List<Youtube>) event.getResult());
            fieldVideo.setAdapter(youtubeSearchAdapter);
            fieldVideo.showDropDown();
            progressBarVideo.setVisibility(View.GONE);
        } else if (event.getProcessId() == 28) {
            soundCloudSearchAdapter = new SoundCloudSearchAdapter(this, R.layout.comm_adapter_search_soundcloud, (List<SoundCloud>) event.getResult());
            fieldMusic.setAdapter(soundCloudSearchAdapter);
            fieldMusic.showDropDown();
            progressBarMusic.setVisibility(View.GONE);
        } else if (event.getProcessId() == 29) {
            foursquareSearchAdapter = new FoursquareSearchAdapter(this, R.layout.comm_adapter_search_location, (List<Foursquare>) event.getResult());
            fieldLocation.setAdapter(foursquareSearchAdapter);
            fieldLocation.showDropDown();
            // The hint changes to found and the spinner started at execute is hidden.
            fieldLocation.setHint(R.string.location_found);
            progressBarLocation.setVisibility(View.GONE);
        } else if (event.getProcessId() == 205) {
            // single photo uploaded, now post it
            Media media = (Media) event.getResult();
            // The returned Media's refId identifies the uploaded photo in the post, and venue data
            // is gathered the same way as in the send action.
            String name = "";
            String latitude = "";
            String longitude = "";
            if (foursquare != null) {
                name = foursquare.getName();
                latitude = foursquare.getLocation().getLatitude() + "";
                longitude = foursquare.getLocation().getLongitude() + "";
            }
            PostImageJob postImageJob = new PostImageJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), fieldStatus.getText().toString(), name, latitude, longitude, media.getRefId(), "0");
            addJobInBackground(postImageJob);
        } else if (event.getProcessId() == 206) {
            // album created, upload its photos
            album = (Media) event.getResult();
            // Each photo gets its list index as position and the new album's id, and photos not
            // yet marked uploaded are queued. Example: three fresh photos queue three
            // UploadAlbumPhotoJobs and leave done false, so the album is posted later from 207. If
            // every photo is already uploaded, or the list is empty, the album is posted here with
            // its count, e.g. "0" for an empty list.
            if (albumAdapter != null) {
                int i = 0;
                boolean done = true;
                for (Media media : albumAdapter.getAll()) {
                    media.setPosition(i);
                    media.setAlbumId(album.getRefId());
                    if (!media.isUpload()) {
                        UploadAlbumPhotoJob uploadPhotoJob = new UploadAlbumPhotoJob(Priority.HIGH, media, preferences.getString("funcomm_user_id", ""));
                        addJobInBackground(uploadPhotoJob);
                        done = false;
                    }
                    i++;
                }
                if (done) {
                    String name = "";
                    String latitude = "";
                    String longitude = "";
                    if (foursquare != null) {
                        name = foursquare.getName();
                        latitude = foursquare.getLocation().getLatitude() + "";
                        longitude = foursquare.getLocation().getLongitude() + "";
                    }
                    PostAlbumJob postAlbumJob = new PostAlbumJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), fieldStatus.getText().toString(), name, latitude,
                            longitude, album.getRefId(), albumAdapter.getCount() + "");
                    addJobInBackground(postAlbumJob);
                }
            }
        } else if (event.getProcessId() == 207) {
            // one album photo uploaded; post the album once all are uploaded
            Media media = (Media) event.getResult();
            // The position set at 206 locates the adapter item, which must still be at that index,
            // to record its refId and mark it uploaded. Continuing the example, the third 207
            // event finds all three photos uploaded and posts the album with count "3".
            albumAdapter.getItem(media.getPosition()).setRefId(media.getRefId());
            albumAdapter.getItem(media.getPosition()).setUpload(true);
            albumAdapter.notifyDataSetChanged();
            boolean done = true;
            for (Media m : albumAdapter.getAll()) {
                if (!m.isUpload()) {
                    done = false;
                }
            }
            if (done) {
                String name = "";
                String latitude = "";
                String longitude = "";
                if (foursquare != null) {
                    name = foursquare.getName();
                    latitude = foursquare.getLocation().getLatitude() + "";
                    longitude = foursquare.getLocation().getLongitude() + "";
                }
                PostAlbumJob postAlbumJob = new PostAlbumJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), fieldStatus.getText().toString(), name, latitude,
                        longitude, album.getRefId(), albumAdapter.getCount() + "");
                addJobInBackground(postAlbumJob);
            }
        } else if (event.getProcessId() == 208) {
            Media media = (Media) event.getResult();
            // The uploaded picture's refId is sent to update the profile, and the dialog stays
            // open until 209 arrives.
            UpdateProfilePictureJob updateProfilePictureJob = new UpdateProfilePictureJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), media.getRefId());
            addJobInBackground(updateProfilePictureJob);
        } else if (event.getProcessId() == 209) {
            Media media = (Media) event.getResult();
            // Shows the new picture from the server path plus its extension, without the round
            // options used at start.
            imageLoader.displayImage(URL_SERVER + media.getUrl() + "." + media.getExtension(), imageAccount);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        // Cancellation only closes the dialog or a spinner and changes the location hint; chosen
        // items and album progress are kept.
        if (event.getProcessId() == 200
                || event.getProcessId() == 201
                || event.getProcessId() == 202
                || event.getProcessId() == 205
                || event.getProcessId() == 203
                || event.getProcessId() == 206
                || event.getProcessId() == 204
                || event.getProcessId() == 208
                || event.getProcessId() == 209) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if (event.getProcessId() == 27) {
            progressBarVideo.setVisibility(View.GONE);
        } else if (event.getProcessId() == 28) {
            progressBarMusic.setVisibility(View.GONE);
        } else if (event.getProcessId() == 29) {
            progressBarLocation.setVisibility(View.GONE);
            fieldLocation.setHint(R.string.location_not_found);
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 200
                || event.getProcessId() == 201
                || event.getProcessId() == 202
                || event.getProcessId() == 205
                || event.getProcessId() == 203
                || event.getProcessId() == 206
                || event.getProcessId() == 207
                || event.getProcessId() == 204
                || event.getProcessId() == 208
                || event.getProcessId() == 209) {
            // Failures show the job's message string as a long toast before the dialog is closed.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if (event.getProcessId() == 27) {
            progressBarVideo.setVisibility(View.GONE);
        } else if (event.getProcessId() == 28) {
            progressBarMusic.setVisibility(View.GONE);
        } else if (event.getProcessId() == 29) {
            progressBarLocation.setVisibility(View.GONE);
            fieldLocation.setHint(R.string.location_not_found);
        }
    }

    private void checkPost() {
        // A missing or unknown type falls into the last branch, which hides the music, video and
        // photo sections and leaves only the status form.
        if (getIntent().getIntExtra("type", 0) == 1) {
            linearMusic.setVisibility(View.GONE);
            linearVideo.setVisibility(View.GONE);
            switchAlbum.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            linearVideo.setVisibility(View.GONE);
            linearPhoto.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            linearMusic.setVisibility(View.GONE);
            linearPhoto.setVisibility(View.GONE);
        } else {
            linearMusic.setVisibility(View.GONE);
            linearVideo.setVisibility(View.GONE);
            linearPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Editor-action listener shared by the three search fields; the type string decides which job
     * to queue.
     */
    private class OnClickSearch implements TextView.OnEditorActionListener {

        private String type;

        public OnClickSearch(String type) {
            this.type = type;
        }

        @Override
        public boolean onEditorAction(TextView text, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (type.equalsIgnoreCase("video")) {
                    // Spaces become '+' in video and music queries, e.g. "lo fi beats" becomes
                    // "lo+fi+beats". Location queries are sent as typed, together with the
                    // coordinates stored by the location switch.
                    SearchYoutubeJob searchYoutubeJob = new SearchYoutubeJob(Priority.HIGH, fieldVideo.getText().toString().replace(" ", "+"), 10);
                    addJobInBackground(searchYoutubeJob);
                } else if (type.equalsIgnoreCase("music")) {
                    SearchSoundCloudJob searchSoundCloudJob = new SearchSoundCloudJob(Priority.HIGH, fieldMusic.getText().toString().replace(" ", "+"));
                    addJobInBackground(searchSoundCloudJob);
                } else if (type.equalsIgnoreCase("location")) {
                    searchFoursquareJob = new SearchFoursquareJob(Priority.HIGH, searchLocationJobTag, fieldLocation.getText().toString(), latitude + "", longitude + "");
                    addJobInBackground(searchFoursquareJob);
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        }
    }

    /**
     * Reopens a field's current results when it gains focus and hides them when it loses focus.
     */
    private class OnFocusChange implements View.OnFocusChangeListener {
        private AutoCompleteTextView field;

        public OnFocusChange(AutoCompleteTextView field) {
            this.field = field;
        }

        @Override
        public void onFocusChange(View view, boolean focus) {
            if (focus) {
                field.showDropDown();
            } else {
                field.dismissDropDown();
            }
        }
    }

    /**
     * For a content URI, reads the DATA column of the first row; when the query returns no cursor,
     * it falls back to the URI's own path.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String result = cursor.getString(index);
            cursor.close();
            return result;
        }
    }
}
