/*
 * Runs a paged user search. Submitting a query resets paging and queues a background search job
 * for page 0. Scrolling to the end of the list queues the next page after a delay. Start, success,
 * cancel and failure events come back on the main thread and update the adapter, the progress bar
 * and a load-more footer. The idle flag, page counter and count fields are shared between the
 * scroll listener and these event handlers, and together they decide when another page may be
 * requested.
 */
package com.talsarix.comm.activity;

import android.app.SearchManager;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.comm.adapter.FollowerAdapter;
import com.talsarix.comm.entity.model.FollowerModel;
import com.talsarix.comm.job.FriendsSearchJob;

import java.util.ArrayList;

public class SearchActivity extends DefaultActivity implements OnEventMainThread<Void, FollowerModel, Void, String> {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.list_search)
    ListView listSearch;

    private SharedPreferences preferences;
    private SearchView searchView;
    private View loadMoreView;
    private FollowerAdapter followerAdapter;
    /**
     * Set to false when a search job reports it has started, and back to true when it succeeds, is
     * cancelled or fails; the scroll listener posts no new page while it is false.
     */
    private boolean idle = true;
    /**
     * Next page index to request; reset to 0 on submit and incremented on each accepted success,
     * so 0 means no page has arrived yet for the current query.
     */
    private int page = 0;
    /**
     * List item count at which the last load-more was posted; repeated scroll callbacks at that
     * same count post nothing.
     */
    private int previousTotalCount = 0;
    /**
     * Row total reported by the latest accepted page; more pages are requested only while it
     * exceeds the adapter's count.
     */
    private int totalCount = 0;
    /**
     * Current query; the delayed page loads and the stale-result filter both read it.
     */
    private String search = "";
    /**
     * Runs the delayed scroll loads; a new query drops the one still waiting.
     */
    private Handler handler = new Handler();

    @Override
    protected int layout() {
        return R.layout.comm_activity_search;
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEvent();
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Inflated once and reused: it is added when a search job starts, and removed once every
        // reported row is shown or a job ends without success.
        loadMoreView = View.inflate(this, R.layout.view_load_more, null);


        listSearch.setOnScrollListener(new ScrollLoadMore());
        followerAdapter = new FollowerAdapter(this, R.layout.comm_adapter_followers, new ArrayList<>());
        listSearch.setAdapter(followerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = (SearchView)
                menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setFocusable(true);
        searchView.setIconifiedByDefault(true);
        // Shows the search field open rather than as an icon, and the large maximum width lets it
        // fill the toolbar.
        searchView.setIconified(false);
        searchView.setMaxWidth(10000);
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new query starts over: the counters are reset, the old rows are cleared and
                // any page load still waiting in the handler is dropped, so it cannot run after
                // the reset.
                page = 0;
                previousTotalCount = 0;
                followerAdapter.clear();
                handler.removeCallbacksAndMessages(null);
                search = query;
                // Passes the stored user id, or an empty string when none is stored, along with
                // the constant 10 and the current page, which is 0 here.
                FriendsSearchJob searchJob = new FriendsSearchJob(Priority.HIGH, query, preferences.getString("funcomm_user_id", ""), 10, page);
                addJobInBackground(searchJob);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the default handling; a search runs only
                // on submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;

    }

    private class ScrollLoadMore implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Every nested check must pass before a page is posted. Example: page 0 has brought 10
            // rows with totalCount 25, and the footer makes totalItemCount 11. With
            // previousTotalCount at 0, first item 4 and 7 visible, 4 + 7 >= 11 and idle is true,
            // so a load is posted.
            if (totalItemCount != 0) {
                // Page 0 means the first page has not arrived yet, so scroll events during the
                // initial load are ignored.
                if (page != 0) {
                    if (previousTotalCount != totalItemCount) {
                        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
                        if (loadMore) {
                            if (idle) {
                                if (totalCount > followerAdapter.getCount()) {
                                    // Recorded before posting, so further scroll callbacks during
                                    // the two-second wait see the same count and post nothing
                                    // more.
                                    previousTotalCount = totalItemCount;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The search and page values are read when the
                                            // runnable runs, not when it was posted.
                                            FriendsSearchJob searchJob = new FriendsSearchJob(Priority.HIGH, search, preferences.getString("funcomm_user_id", ""), 10, page);
                                            addJobInBackground(searchJob);
                                        }
                                    }, 2000);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        if (event.getProcessId() == 212) {
            idle = false;
            progressBar.setVisibility(View.VISIBLE);
            // This guard keeps later pages from adding the footer a second time.
            if (listSearch.getFooterViewsCount() == 0) {
                listSearch.addFooterView(loadMoreView);
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<FollowerModel> event) {
        // A page of an earlier query, still on its way when this one was sent, is dropped.
        if (event.getProcessId() == 212 && search.equals(event.getResult().getQuery())) {
            progressBar.setVisibility(View.INVISIBLE);
            followerAdapter.addAll(event.getResult().getFollowers());
            // The page count advances only on accepted results, so a dropped stale page leaves
            // paging as it was.
            totalCount = event.getResult().getRowCount();
            page++;
            idle = true;
            // Example: totalCount 25 with pages of 10, 10 and 5 removes the footer when the third
            // page arrives.
            if (totalCount == followerAdapter.getCount()) listSearch.removeFooterView(loadMoreView);
        } else if (event.getProcessId() == 213) {
            // Results with id 213 or 214 are handed to the adapter's following or unfollow method;
            // a stale 212 result matches neither branch and is ignored.
            followerAdapter.following(event.getResult());
        } else if (event.getProcessId() == 214) {
            followerAdapter.unfollow(event.getResult());
        }

    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 212) {
            progressBar.setVisibility(View.INVISIBLE);
            idle = true;
            // Removing the footer lowers totalItemCount by one, so it no longer equals
            // previousTotalCount and a later scroll to the end can post the page again.
            listSearch.removeFooterView(loadMoreView);
        }

    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 212) {
            progressBar.setVisibility(View.INVISIBLE);
            idle = true;
            // The failure result is a message string, which is shown as it stands.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            listSearch.removeFooterView(loadMoreView);
        }

    }


}
