/*
 * Shows one product passed in the "product" intent extra: its text, view count, relative upload
 * date and image, plus a buy-or-play button and a review list with a form for adding a review.
 * onViewCreated fills the views and queues a ReviewJob built with 19 and the product's refId.
 * Button taps open dialogs or the YouTube preview, or queue a ReviewSaveJob. Results come back
 * through the four onEventMainThread methods, which switch on process id: 19 fills the review
 * list, 100 appends one review and resets the form, and 15 marks the product bought. For ids 15
 * and 100, a shared progress dialog is shown on execute and dismissed on success, cancel or
 * failure.
 */
package com.talsarix.education.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v7.internal.widget.TintButton;
import android.support.v7.internal.widget.TintEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.talsarix.R;
import com.talsarix.education.adapter.ReviewAdapter;
import com.talsarix.education.dialog.BuyDialog;
import com.talsarix.education.dialog.WatchDialog;
import com.talsarix.education.entity.Product;
import com.talsarix.education.entity.Review;
import com.talsarix.education.job.ReviewJob;
import com.talsarix.education.job.ReviewSaveJob;
import com.talsarix.util.CustomListView;
import com.talsarix.util.YoutubeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class ProductActivity extends DefaultActivity implements
        OnEventMainThread<Void, Object, Void, String> {

    @InjectView(R.id.text_description)
    TextView description;
    @InjectView(R.id.text_title)
    TextView title;
    @InjectView(R.id.text_viewed)
    TextView viewed;
    @InjectView(R.id.button_video_full)
    TintButton videoFull;
    @InjectView(R.id.button_video_preview)
    TintButton videoPreview;
    @InjectView(R.id.image_product)
    ImageView imageProduct;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.text_upload_date)
    TextView uploadDate;
    @InjectView(R.id.button_fullscreen)
    ImageView fullscreen;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_review)
    CustomListView listReview;
    @InjectView(R.id.field_comment)
    TintEditText comment;
    @InjectView(R.id.ratingbar_product)
    RatingBar rating;

    private ProgressDialog progressDialog;

    private ReviewAdapter reviewAdapter;

    private ReviewJob reviewJob;
    private ReviewSaveJob reviewSaveJob;

    private Product product;
    private PrettyTime prettyTime = new PrettyTime();
    /**
     * Parses getDateAdded in exactly this pattern. PrettyTime then turns the parsed date into
     * relative text.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Used both for the price label and for rounding the star rating to a whole number.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###");
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private SharedPreferences preferences;

    @Override
    protected int layout() {
        return R.layout.edu_activity_product;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Event registration starts in onStart and is undone in onDestroy; the handlers below
        // receive job results only while registered.
        registerEvent();
    }

    @Override
    protected void onDestroy() {
        unregisterEvent();
        super.onDestroy();
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fun_edu);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Expects a Serializable Product under "product". Without it, product is null and the
        // first getter below throws.
        product = (Product) getIntent().getSerializableExtra("product");

        // The adapter starts empty; reviews arrive later through the success events.
        reviewAdapter = new ReviewAdapter(this, R.layout.edu_adapter_review, new ArrayList<>());

        listReview.setAdapter(reviewAdapter);

        description.setText(product.getDescription());
        title.setText(product.getName());
        viewed.setText(product.getViewed() + " " + getString(R.string.viewed));

        // An unparsable date leaves the upload date text unchanged and only prints the stack
        // trace.
        try {
            uploadDate.setText(prettyTime.format(dateFormat.parse(product.getDateAdded())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty YouTube id hides the preview button. INVISIBLE rather than GONE keeps the
        // button's space in the layout.
        if (product.getYoutubeId().length() <= 0) {
            videoPreview.setVisibility(View.INVISIBLE);
        }

        // A bought product shows a play label. Otherwise the price is shown with grouping and then
        // the poin string, for example 12500 as "12,500" in a locale that groups with commas.
        if (product.isBought()) {
            videoFull.setText(getString(R.string.play_video));
        } else {
            videoFull.setText(decimalFormat.format(new Double(product.getPrice())) + " " + getString(R.string.poin));
        }

        // Both outcomes hide the spinner and reveal the image view. On failure the launcher icon
        // is shown instead of the picture.
        imageLoader.displayImage(product.getImage(), imageProduct, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                imageProduct.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
                imageProduct.setVisibility(View.VISIBLE);
                imageProduct.setImageResource(R.mipmap.ic_launcher);
            }
        });

        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductActivity.this, ViewImageActivity.class);
                intent.putExtra("title", product.getName());
                intent.putExtra("url", product.getImage());

                // Opens the full-size image with the product's name and URL, scaling up from
                // imageProduct.
                startActivity(TRANSITION_TYPE.SCALE_UP, imageProduct, intent);
            }
        });

        reviewJob = new ReviewJob(19, product.getRefId());

        addJobInBackground(reviewJob);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled, and it finishes the activity. Every other item returns
        // false, meaning unhandled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return false;
    }

    @OnClick({R.id.button_video_full, R.id.button_video_preview, R.id.button_send})
    public void onButtonClick(Button button) {
        if (button.getId() == R.id.button_video_full) {
            if (product.isBought()) {
                new WatchDialog(this, product).show();
            } else {
                new BuyDialog(this, product).show();
            }
        } else if (button.getId() == R.id.button_video_preview) {
            YoutubeUtils.showPreviewYoutube(this, product.getYoutubeId());
        } else if (button.getId() == R.id.button_send) {
            Review review = new Review();
            review.setText(comment.getText().toString());
            // The float rating is formatted with no decimals, using DecimalFormat's default
            // half-even rounding, and then parsed back. For example, 4.0 gives 4, 3.5 gives 4 and
            // 2.5 gives 2.
            review.setRating(Integer.valueOf(decimalFormat.format(rating.getRating())));
            review.setProductId(product.getRefId());
            // Missing preference keys give an empty customer id and an empty author.
            review.setCustomerId(preferences.getString("funedu_id", ""));
            review.setAuthor(preferences.getString("funedu_full_name", ""));

            reviewSaveJob = new ReviewSaveJob(Priority.HIGH, review);
            addJobInBackground(reviewSaveJob);
        }
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> onExecuteEvent) {
        // Only ids 15 and 100 use the dialog. It is created once with the loading message and
        // reused, and it is shown only when it is not already showing.
        if (onExecuteEvent.getProcessId() == 15 || onExecuteEvent.getProcessId() == 100) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }

            if (!(progressDialog == null || progressDialog.isShowing())) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> onSuccessEvent) {
        // Id 15 marks the in-memory product as bought and opens the watch dialog. The result for
        // id 19 is cast to a List of Review; the result for id 100 is cast to a single Review.
        if (onSuccessEvent.getProcessId() == 15) {
            Toast.makeText(this, getString(R.string.product_bought), Toast.LENGTH_LONG).show();
            product.setBought(true);
            new WatchDialog(this, product).show();
        } else if (onSuccessEvent.getProcessId() == 19) {
            reviewAdapter.addAll((List<Review>) onSuccessEvent.getResult());
        } else if (onSuccessEvent.getProcessId() == 100) {
            reviewAdapter.add((Review) onSuccessEvent.getResult());
            // Clearing the comment and setting the rating to zero resets the form for the next
            // review.
            comment.getText().clear();
            rating.setRating(0F);
        }

        // The dialog is dismissed only when it exists and is showing; id 19 never touches it.
        if (onSuccessEvent.getProcessId() == 15 || onSuccessEvent.getProcessId() == 100) {
            if (!(progressDialog == null || !progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> onCancelEvent) {
        // A cancelled 15 or 100 closes the dialog without showing any message.
        if (onCancelEvent.getProcessId() == 15 || onCancelEvent.getProcessId() == 100) {
            if (!(progressDialog == null || !progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> onFailedEvent) {
        if (onFailedEvent.getProcessId() == 15 || onFailedEvent.getProcessId() == 100) {
            // The failure result string becomes the toast text, and then the dialog is dismissed.
            Toast.makeText(this, onFailedEvent.getResult(), Toast.LENGTH_LONG).show();

            if (!(progressDialog == null || !progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        }
    }
}
