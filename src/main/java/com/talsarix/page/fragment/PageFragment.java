/*
 * Loads one page in the background by user id and shows it in a tabbed pager, with a progress
 * dialog, a retry button and a favorite toggle in the options menu. onViewCreated and the retry
 * button each queue a PageJob. The job's lifecycle arrives as execute, success, cancel and failure
 * events on the main thread, and each handler acts only for process id 31. The success handler
 * keeps the loaded Page. The favorite item saves that Page to local storage, or deletes the stored
 * one, by matching ref_id against the user id argument.
 */
package com.talsarix.page.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.page.activity.MainActivity;
import com.talsarix.page.adapter.PageAdapter;
import com.talsarix.page.entity.Page;
import com.talsarix.page.job.PageJob;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

/**
 * Fragment to show a page.
 */
public class PageFragment extends DefaultFragment implements OnEventMainThread<Void, Page, Void, String> {

    @InjectView(R.id.pager)
    ViewPager pager;

    @InjectView(R.id.indicator)
    TabPageIndicator indicator;

    @InjectView(R.id.linear_pager)
    LinearLayout linearPager;

    @InjectView(R.id.button_retry)
    Button retry;
    /**
     * Replaced by a new adapter on each success event.
     */
    private PageAdapter adapter;
    private PageJob pageJob;
    /**
     * Created by the first execute event and reused afterwards; it stays null until a job starts
     * executing.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by the success handler; until then the favorite item changes nothing.
     */
    private Page page;
    @Override
    protected int layout() {
        return R.layout.page_fragment_page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are registered in onStart and unregistered in onDestroy and, by DefaultFragment,
        // in onStop, so no results are delivered while the fragment is not started.
        registerEvent();
    }

    /**
     * Restores the generic fun_page title, which a successful load replaced with the page's
     * nickname, and closes any open dialog.
     */
    @Override
    public void onDestroy() {
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.fun_page));
        if (progressDialog !=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        unregisterEvent();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // A missing user_id argument falls back to an empty string rather than null.
        pageJob = new PageJob(Priority.HIGH, getArguments().getString("user_id", ""));
        addJobInBackground(pageJob);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu reflects the stored state: any Page row whose ref_id equals the user
        // id selects the favorite menu.
        if (getArguments() != null) {
            List<Page> pages = Page.find(Page.class, "ref_id = ?", getArguments().getString("user_id", ""));
            if (!pages.isEmpty()) {
                inflater.inflate(R.menu.favorite, menu);
            } else {
                inflater.inflate(R.menu.unfavorite, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.favorite) {
            if (page != null) {
                List<Page> pages = Page.find(Page.class, "ref_id = ?", getArguments().getString("user_id", ""));
                // This toggles the stored state. With no matching Page stored, the loaded page is
                // saved; otherwise the stored one is deleted.
                if (pages.isEmpty()) {
                    page.save();
                    item.setIcon(R.drawable.ic_action_favorite);
                } else {
                    item.setIcon(R.drawable.ic_action_unfavorite);
                    pages.get(0).delete();
                }
            }
            // The favorite item is reported as handled even when no page has loaded yet.
            result = true;
        }
        return result;
    }

    /**
     * Method to retry.
     * @param button retry.
     */
    @OnClick(R.id.button_retry)
    public void onClick(Button button) {
        // Retry builds a new PageJob with the same user id rather than requeueing the old one.
        pageJob = new PageJob(Priority.HIGH, getArguments().getString("user_id", ""));
        addJobInBackground(pageJob);
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        if (event.getProcessId() == 31) {
            // The isShowing check keeps a repeated execute event from showing the dialog twice.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.please_wait));
            }
            if (progressDialog !=null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Page> event) {
        // Results for other process ids are ignored; on a match the action bar title becomes the
        // page's nickname.
        if (event.getProcessId() == 31) {
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(event.getResult().getNickname());
            linearPager.setVisibility(View.VISIBLE);
            // The adapter starts from an empty Page and then receives the loaded one through
            // addPage.
            adapter = new PageAdapter(getActivity(), getFragmentManager(), new Page());
            adapter.addPage(event.getResult());
            // Kept so the favorite menu item has a Page to save.
            page = event.getResult();

            // The adapter must be set before setViewPager, because TabPageIndicator rejects a
            // pager that has no adapter.
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            if (progressDialog !=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 31) {
            // A cancelled job reveals the retry button without showing any message.
            retry.setVisibility(View.VISIBLE);
            if (progressDialog !=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 31) {
            // The failure result is the message string shown to the user before retry is offered.
            Toast.makeText(getActivity(), event.getResult(), Toast.LENGTH_LONG).show();
            retry.setVisibility(View.VISIBLE);
            if (progressDialog !=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
