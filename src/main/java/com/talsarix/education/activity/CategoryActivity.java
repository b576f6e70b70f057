/*
 * Shows a searchable list of categories and opens ProductListActivity for the tapped one.
 * onViewCreated sets up the toolbar and an empty adapter, then queues a CategoryJob with an empty
 * query. Submitting a search clears the adapter and queues a new job with the submitted text. Job
 * progress returns as main-thread events, and each handler acts only on process id 10: execute
 * shows a shared progress dialog, success appends results, failure shows a toast, and every
 * outcome dismisses the dialog. Events are registered in onStart and unregistered in onDestroy.
 */
package com.talsarix.education.activity;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnItemClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.talsarix.R;
import com.talsarix.education.adapter.CategoryAdapter;
import com.talsarix.education.entity.Category;
import com.talsarix.education.job.CategoryJob;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends DefaultActivity implements OnEventMainThread<Void, List<Category>, Void, String>  {
    /**
     * Nothing in this class reassigns this, so it stays empty; searches pass the submitted text
     * straight to a new job instead.
     */
    private String query = "";
    private SearchView searchView;
    private CategoryAdapter categoryAdapter;
    private ProgressDialog progressDialog;
    /**
     * Holds only the most recently queued job; earlier jobs are not cancelled when it is replaced.
     */
    private CategoryJob categoryJob;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.list_category) ListView listCategory;

    public CategoryActivity() {
    }

    @Override
    protected int layout() {
        return R.layout.edu_activity_category;
    }

    @Override
    public void onStart() {
        super.onStart();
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

        categoryAdapter = new CategoryAdapter(this, R.layout.edu_adapter_category, new ArrayList<Category>());
        listCategory.setAdapter(categoryAdapter);

        // The initial load uses the empty query.
        categoryJob = new CategoryJob(Priority.HIGH,query);
        addJobInBackground(categoryJob);
    }

    @OnItemClick(R.id.list_category)
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ProductListActivity.class);
        // The category's ref id, not the list position, is what ProductListActivity receives under
        // "category_id".
        intent.putExtra("category_id",categoryAdapter.getItem(position).getRefId());
        // The tapped row is passed as the view the scale-up transition starts from.
        startActivity(TRANSITION_TYPE.SCALE_UP,getViewByPosition(position), intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The success handler appends with addAll, so clearing first keeps results for the
                // old query out of the new list.
                categoryAdapter.clear();
                categoryJob = new CategoryJob(Priority.HIGH,s);
                addJobInBackground(categoryJob);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to the default behavior; no job is queued per
                // keystroke.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if(item.getItemId() == android.R.id.home){
            finish();
            result = true;
        }

        // Items other than home report false, so they stay unhandled here.
        return result;
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        if(event.getProcessId() == 10) {
            // The dialog is created on the first execute event and reused after that; the
            // isShowing check avoids showing it twice.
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
    public void onEventMainThread(Event.OnSuccessEvent<List<Category>> event) {
        if(event.getProcessId() == 10) {
            // A null result leaves the list unchanged, but the dialog is still dismissed.
            if (event.getResult() != null) {
                categoryAdapter.addAll(event.getResult());
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if(event.getProcessId() == 10) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if(event.getProcessId() == 10) {
            // For failed events the result is the message text shown to the user.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Returns the on-screen row for a position, or a fresh detached view for rows scrolled out of
     * sight. Example: first visible position 3 with 5 children gives the range 3 to 7, so position
     * 5 returns child index 2, while position 9 falls outside and is built by the adapter with no
     * recycled view.
     */
    private View getViewByPosition(int pos) {
        final int firstListItemPosition = listCategory.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listCategory.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listCategory.getAdapter().getView(pos, null, listCategory);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listCategory.getChildAt(childIndex);
        }
    }
}
