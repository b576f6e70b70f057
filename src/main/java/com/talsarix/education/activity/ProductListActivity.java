/*
 * Shows a category's products in whichever of a list or grid the layout provides, loads them
 * through background jobs and opens a product screen on tap. onViewCreated sets up the toolbar and
 * adapter, reads category_id from the intent, and queues a product job and a history job keyed by
 * the stored funedu_id. The search view reruns the product job with the query after clearing the
 * adapter. Job progress reaches the four onEventMainThread handlers, which share one lazily built
 * ProgressDialog and pass results to the adapter by process id.
 */
package com.talsarix.education.activity;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.Optional;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.talsarix.R;
import com.talsarix.education.adapter.ProductAdapter;
import com.talsarix.education.job.HistoryProductJob;
import com.talsarix.education.job.ProductListJob;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends DefaultActivity implements OnEventMainThread<Void, Object, Void, String> {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_product)
    @Optional
    ListView listProduct;
    @InjectView(R.id.grid_product)
    @Optional
    GridView gridProduct;
    private SearchView searchView;
    private ProductListJob productListJob;
    private ProductAdapter productAdapter;
    private ProgressDialog progressDialog;
    private SharedPreferences preference;
    private HistoryProductJob historyProductJob;
    /**
     * Replaced by the intent extra in onViewCreated, so it is null if the starting intent carried
     * no category_id.
     */
    private String categoryId = "";
    /**
     * limit and page go into every ProductListJob. page is set to 1 on search and is not changed
     * anywhere else in this class.
     */
    private int limit = 5;
    private int page = 1;

    @Override
    protected int layout() {
        return R.layout.edu_activity_product_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerEvent lets the job events below reach this activity, and onDestroy unregisters
        // before the superclass tears down.
        registerEvent();
    }

    @Override
    public void onDestroy() {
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

        preference = PreferenceManager.getDefaultSharedPreferences(this);

        // The adapter starts empty and is the one store that both click handlers read from, so
        // positions resolve against whatever the jobs have added so far.
        productAdapter = new ProductAdapter(this, R.layout.edu_adapter_product, new ArrayList<>());

        // The list is used when the layout has both views. If it has neither, the adapter still
        // fills but nothing shows it.
        if (listProduct != null) {
            listProduct.setAdapter(productAdapter);
        } else if (gridProduct != null) {
            gridProduct.setAdapter(productAdapter);
        }

        categoryId = getIntent().getStringExtra("category_id");

        // The three empty strings pass through unchanged. The search listener puts its query in
        // the last of them.
        productListJob = new ProductListJob(Priority.HIGH, categoryId, "", "", "", limit, page);
        addJobInBackground(productListJob);

        // Uses the stored funedu_id, or an empty string when no such preference is saved.
        historyProductJob = new HistoryProductJob(Priority.HIGH, preference.getString("funedu_id", ""));
        addJobInBackground(historyProductJob);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Success results are appended, so resetting page and clearing the adapter before
                // queueing makes this search's results replace the earlier list instead of
                // following it.
                page = 1;
                productAdapter.clear();
                productListJob = new ProductListJob(Priority.HIGH, categoryId, "", "", query, limit, page);
                addJobInBackground(productListJob);
                // Returning true tells the SearchView the submit is handled, so it does not launch
                // its own search intent.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // No job runs while typing; only a submit triggers a search.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in onViewCreated simply closes this screen. Every other
                // item returns false so normal handling continues.
                finish();
                return true;

            default:
                return false;
        }
    }

    @Optional
    @OnItemClick(R.id.list_product)
    public void onListItemClick(int position) {
        Intent intent = new Intent(this, ProductActivity.class);
        // The tapped position's adapter item goes into the intent under product. The view for the
        // SCALE_UP transition comes from getViewByPosition, called with the list and a null grid.
        intent.putExtra("product", productAdapter.getItem(position));
        startActivity(TRANSITION_TYPE.SCALE_UP, getViewByPosition(listProduct, null, position), intent);
    }

    @Optional
    @OnItemClick(R.id.grid_product)
    public void onGridItemClick(int position) {
        Intent intent = new Intent(this, ProductActivity.class);
        intent.putExtra("product", productAdapter.getItem(position));
        startActivity(TRANSITION_TYPE.SCALE_UP, getViewByPosition(null, gridProduct, position), intent);
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {

        if (event.getProcessId() == 11 ||
                event.getProcessId() == 13 ||
                event.getProcessId() == 15) {
            // The dialog is built on the first execute event for these ids and reused afterwards.
            // The isShowing check keeps overlapping jobs from showing it twice.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }

            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        // Results for 11 are appended to the list (a search clears it first), and a null result
        // leaves the adapter as it was. Results for 13 go to checkPayment; 15 marks the bought product and opens its WatchDialog.
        if (event.getProcessId() == 11 && event.getResult() != null) {
            productAdapter.addAll((List) event.getResult());
        } else if (event.getProcessId() == 15) {
            productAdapter.boughtProduct((String) event.getResult());
        } else if (event.getProcessId() == 13) {
            productAdapter.checkPayment((List) event.getResult());
        }

        // The dialog is dismissed on any success event while it is showing, including ids other
        // than 11, 13 and 15.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        // Cancel and failure events for the three ids both close the dialog.
        if (event.getProcessId() == 11 ||
                event.getProcessId() == 13 ||
                event.getProcessId() == 15) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 11 ||
                event.getProcessId() == 13 ||
                event.getProcessId() == 15) {
            // On failure the result is the job's message string, shown as a long toast.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
