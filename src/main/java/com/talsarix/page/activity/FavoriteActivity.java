/*
 * Lists saved Page rows, lets the user search them and opens one on tap. onViewCreated fills
 * MainAdapter from Page.find, and a search submit replaces the adapter's contents with a fresh
 * query. A row tap opens PageActivity for that row's ref id. pageAdapter is shared by all three
 * paths and is set in onViewCreated, before the menu or list callbacks use it.
 */
package com.talsarix.page.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.talsarix.R;
import com.talsarix.page.adapter.MainAdapter;
import com.talsarix.page.entity.Page;

public class FavoriteActivity extends DefaultActivity {

    private MainAdapter pageAdapter;
    private SearchView searchView;
    private View loadMoreView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_page)
    ListView listpage;

    @Override
    protected int layout() {
        return R.layout.page_activity_favorite;
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        loadMoreView = View.inflate(this, R.layout.view_load_more, null);
        // The null where clause is passed straight to Page.find, so the first rows are whatever
        // that call returns with no condition.
        pageAdapter = new MainAdapter(this, R.layout.page_adapter_main, Page.find(Page.class, null));
        listpage.setAdapter(pageAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                loadMoreView.setVisibility(View.GONE);
                pageAdapter.clear();
                // The query is bound unchanged to both placeholders with no % added, so LIKE
                // matches whole values only: submitting "ab" finds a nickname "ab" but not "abc".
                pageAdapter.addAll(Page.find(Page.class, "nickname like ? OR ref_id like ?", query, query));
                // Returning true marks the submit as handled, so the SearchView does not also send
                // the search intent built from its searchable info.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Returning false leaves typing to the SearchView's default handling; the list
                // changes only on submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back to the page home, the only screen that opens this one (its manifest parent).
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.list_page)
    public void onItemClick(int position) {
        Intent intent = new Intent(this, PageActivity.class);
        // PageActivity reads this "user_id" extra both to fetch the page and to check whether it
        // is already saved.
        intent.putExtra("user_id", pageAdapter.getItem(position).getRefId());
        startActivity(TRANSITION_TYPE.SCALE_UP, getViewByPosition(listpage, null, position), intent);
    }
}
