/*
 * Lists the pages that PageListJob fetches and opens a tapped one in place. The adapter starts
 * empty; each onStart queues a fresh PageListJob, and the success event for process 30 replaces
 * the adapter's contents. A tap passes the page's user id, not the Page itself, to a new
 * PageFragment, which fetches the full page on its own.
 */
package com.talsarix.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.page.activity.MainActivity;
import com.talsarix.page.adapter.MainAdapter;
import com.talsarix.page.entity.Page;
import com.talsarix.page.job.PageListJob;

import java.util.ArrayList;
import java.util.List;

/**
 * Home content of the page module: the page server's pages (PageListJob, process id 30). A tap
 * shows that page here, in a PageFragment on the back stack.
 */
public class MainFragment extends DefaultFragment implements OnEventMainThread<Void, List<Page>, Void, String> {

    /**
     * Shared between the click listener and the event handlers, so it must be set in onViewCreated
     * before onStart queues the job.
     */
    private MainAdapter pageAdapter;

    @Override
    protected int layout() {
        return R.layout.page_fragment_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListView listPage = (ListView) view.findViewById(R.id.list_page);
        // Starts empty; rows appear only when the success event arrives.
        pageAdapter = new MainAdapter(getActivity(), R.layout.page_adapter_main, new ArrayList<Page>());
        listPage.setAdapter(pageAdapter);
        listPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                // The refId here is the user_id that PageListJob copied from the server.
                bundle.putString("user_id", pageAdapter.getItem(position).getRefId());
                PageFragment pageFragment = new PageFragment();
                // The fragment is added under the tag "page" through the host's replaceFragment,
                // so this fragment's view must belong to the page module's MainActivity or the
                // cast fails.
                pageFragment.setArguments(bundle);
                ((MainActivity) getActivity()).replaceFragment(pageFragment, "page");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered before the job is added, so that its result cannot come first; each start
        // loads the list again.
        registerEvent();
        addJobInBackground(new PageListJob(Priority.HIGH));
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<List<Page>> event) {
        // Only process 30 is handled, so results of other jobs, such as PageJob's 31, leave the
        // list alone.
        if (event.getProcessId() == 30) {
            // Clearing first makes each reload replace the rows instead of appending a second
            // copy.
            pageAdapter.clear();
            pageAdapter.addAll(event.getResult());
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 30) {
            // The message is the retry text the job posts for a bad status or a thrown error.
            Toast.makeText(getActivity(), event.getResult(), Toast.LENGTH_LONG).show();
        }
    }
}
