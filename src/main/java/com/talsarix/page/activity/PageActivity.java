/*
 * Shows one Page, fetched in the background by PageJob for the "user_id" extra, and lets the user
 * save or remove it as a favorite. onViewCreated and the retry button each queue a job. Its events
 * come back on the main thread, filtered to process id 31, and drive a progress dialog, the pager
 * on success and the retry button on cancel or failure. The fetched page is kept in page, which
 * the favorite toggle needs before it does anything. The favorite state is whether a stored Page
 * row has a ref_id equal to the extra.
 */
package com.talsarix.page.activity;

import android.app.ProgressDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.page.adapter.PageAdapter;
import com.talsarix.page.entity.Page;
import com.talsarix.page.job.PageJob;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

/**
 * The four type arguments are the result types of the execute, success, cancel and failed events,
 * in the order the handlers below take them.
 */
public class PageActivity extends DefaultActivity implements OnEventMainThread<Void, Page, Void, String> {

    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.indicator)
    TabPageIndicator indicator;
    @InjectView(R.id.linear_pager)
    LinearLayout linearPager;
    @InjectView(R.id.button_retry)
    Button retry;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    private PageAdapter adapter;
    private PageJob pageJob;
    private ProgressDialog progressDialog;
    private Page page;

    @Override
    protected int layout() {
        return R.layout.page_activity_page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart and release in onDestroy; DefaultActivity.onStop also
        // releases it, so no events arrive while the activity is stopped.
        registerEvent();
    }

    @Override
    public void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed keeps its window from
        // leaking.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        unregisterEvent();
        super.onDestroy();
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        pageJob = new PageJob(Priority.HIGH, getIntent().getStringExtra("user_id"));
        addJobInBackground(pageJob);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu is chosen once when it is built; afterwards the toggle only swaps the item's
        // icon and does not rebuild the menu.
        List<Page> pages = Page.find(Page.class, "ref_id = ?", getIntent().getStringExtra("user_id"));
        if (!pages.isEmpty()) {
            inflater.inflate(R.menu.favorite, menu);
        } else {
            inflater.inflate(R.menu.unfavorite, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.favorite) {
            // Until a success event arrives, page is null and a tap does nothing, though it still
            // returns true.
            if (page != null) {
                List<Page> pages = Page.find(Page.class, "ref_id = ?", getIntent().getStringExtra("user_id"));
                if (pages.isEmpty()) {
                    page.save();
                    item.setIcon(R.drawable.ic_action_favorite);
                } else {
                    item.setIcon(R.drawable.ic_action_unfavorite);
                    // Only the first matching row is deleted, so with two rows for one ref_id the
                    // page still counts as saved on the next check.
                    pages.get(0).delete();
                }
            }
            return true;
        }
        // Items other than favorite return false without reaching the superclass, and home returns
        // false after finishing.
        return false;
    }

    @OnClick(R.id.button_retry)
    public void onClick(Button button) {
        // Each tap replaces pageJob with a new job for the same extra, and its events run through
        // the same handlers as the first load.
        pageJob = new PageJob(Priority.HIGH, getIntent().getStringExtra("user_id"));
        addJobInBackground(pageJob);
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        if (event.getProcessId() == 31) {
            // The dialog is created on the first execute event and reused on later retries.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Page> event) {
        if (event.getProcessId() == 31) {
            getSupportActionBar().setTitle(event.getResult().getNickname());
            linearPager.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every success, so a retry replaces the pager contents
            // instead of adding to them.
            adapter = new PageAdapter(this, getFragmentManager(), new Page());
            adapter.addPage(event.getResult());
            page = event.getResult();
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 31) {
            retry.setVisibility(View.VISIBLE);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 31) {
            // The failed event's result string becomes the toast text, and the retry button is
            // then shown for another attempt.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            retry.setVisibility(View.VISIBLE);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
