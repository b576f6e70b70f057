/*
 * Shows the product catalogue in whichever of a grid or list the layout provides, and fills a
 * ProductAdapter from background jobs whose outcomes arrive as events on the main thread.
 * onViewCreated queues a NewProductJob and a HistoryProductJob. Success events with process id 14
 * append products, 13 passes payment ids to checkPayment, and 15 confirms a purchase through
 * boughtProduct. The same three ids show a shared progress dialog when a job starts and dismiss it
 * when the job succeeds, fails or is cancelled. Tapping an item opens ProductActivity with that
 * product.
 */
package com.talsarix.education.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.Optional;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.talsarix.R;
import com.talsarix.education.activity.ProductActivity;
import com.talsarix.education.adapter.BannerAdapter;
import com.talsarix.education.adapter.ProductAdapter;
import com.talsarix.education.entity.Product;
import com.talsarix.education.job.HistoryProductJob;
import com.talsarix.education.job.NewProductJob;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends DefaultFragment implements OnEventMainThread<Void, Object, Void, String>{

    @InjectView(R.id.list_video)
    @Optional
    ListView listVideo;

    @InjectView(R.id.grid_video)
    @Optional
    GridView gridVideo;

    /**
     * Created on the first start event and reused after that; onDestroy dismisses it so it does
     * not outlive the fragment.
     */
    private ProgressDialog progressDialog;

    private BannerAdapter bannerAdapter;
    private ProductAdapter productAdapter;

    private NewProductJob newProductJob;
    private HistoryProductJob historyProductJob;

    private SharedPreferences preferences;

    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetector detector;

    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    @Override
    protected int layout() {
        return R.layout.edu_fragment_main;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onPause limits event handling to the span between
        // these two callbacks.
        registerEvent();
    }

    @Override
    public void onDestroy() {
        unregisterEvent();
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEvent();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        bannerAdapter = new BannerAdapter(getActivity(), R.layout.adapter_banner, BannerAdapter.banners());

        productAdapter = new ProductAdapter(getActivity(), R.layout.edu_adapter_product, new ArrayList<>());
        // The grid wins when the layout holds both. The adapter starts empty and is filled by the
        // success event with id 14.
        if (gridVideo != null) gridVideo.setAdapter(productAdapter);
        else if (listVideo != null) listVideo.setAdapter(productAdapter);

        newProductJob = new NewProductJob(Priority.HIGH, 20);
        addJobInBackground(newProductJob);

        // Reads the stored funedu_id preference and falls back to an empty string when none is
        // saved.
        historyProductJob = new HistoryProductJob(Priority.HIGH, preferences.getString("funedu_id", ""));
        addJobInBackground(historyProductJob);

    }

    @Optional
    @OnItemClick(R.id.list_video)
    public void onItemClickList(int position) {
        Intent intent = new Intent(getActivity(), ProductActivity.class);
        intent.putExtra("product", productAdapter.getItem(position));
        // Passes the list with null for the grid, the mirror of onItemClickGrid, so the row at
        // position is looked up in the list.
        startActivity(TRANSITION_TYPE.SCALE_UP, getViewByPosition(listVideo, null, position), intent);
    }

    @Optional
    @OnItemClick(R.id.grid_video)
    public void onItemClickGrid(int position) {
        Intent intent = new Intent(getActivity(), ProductActivity.class);
        intent.putExtra("product", productAdapter.getItem(position));
        startActivity(TRANSITION_TYPE.SCALE_UP, getViewByPosition(null, gridVideo, position), intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a failed launch of the standalone YouTube player: a user-recoverable error
        // shows the library's error dialog, and any other error shows a generic toast.
        if (requestCode == REQ_START_STANDALONE_PLAYER) {
            if (resultCode != Activity.RESULT_OK) {
                YouTubeInitializationResult errorReason =
                        YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(getActivity(), 0).show();
                } else {
                    String errorMessage = "File Error";
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        // Events from other process ids are ignored. The isShowing check keeps the dialog from
        // being shown twice when several of these jobs start together.
        if (event.getProcessId() == 14 || event.getProcessId() == 13 || event.getProcessId() == 15) {
            if(progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.loading));
            }
            if(progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getResult() != null) {
            if (event.getProcessId() == 14) {
                // The casts depend on each job's result type: a product list for 14, a list of
                // refIds for 13 and a single refId string for 15.
                productAdapter.addAll((List<Product>) event.getResult());
            }
            else if(event.getProcessId() == 13) {
                productAdapter.checkPayment((List<String>) event.getResult());
            }
            else if(event.getProcessId() == 15) {
                Toast.makeText(getActivity(), getString(R.string.product_bought), Toast.LENGTH_LONG).show();
                productAdapter.boughtProduct((String)event.getResult());
            }
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if ((event.getProcessId() == 14 || event.getProcessId() == 13 || event.getProcessId() == 15) && progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 14 || event.getProcessId() == 13 || event.getProcessId() == 15) {
            // The failure result is a message string, shown to the user unchanged.
            Toast.makeText(getActivity(), event.getResult(), Toast.LENGTH_LONG).show();
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
