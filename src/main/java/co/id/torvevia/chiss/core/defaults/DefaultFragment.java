/*
 * Gives fragments the same shared services as their host activity: the layout inflated from
 * layout(), ButterKnife-bound views, EventBus registration, and jobs on the application's single
 * JobManager. Event registration is left to each subclass, but onStop always undoes it. Starting
 * an activity and looking up a row view are passed on to the host, so the host must be a
 * DefaultActivity.
 */
package co.id.torvevia.chiss.core.defaults;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.TagConstraint;

import de.greenrobot.event.EventBus;

/**
 * The fragment side of DefaultActivity: inflates layout() and binds views with ButterKnife before
 * onViewCreated. It must live in a DefaultActivity.
 */
public abstract class DefaultFragment extends Fragment {

    /**
     * Layout resource id that onCreateView inflates without attaching it to the container.
     */
    protected abstract int layout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        // Binds the annotated fields to the new view so they are set by the time onViewCreated
        // runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A fragment that wants events again after it restarts must call registerEvent once more.
        unregisterEvent();
    }

    public void registerEvent() {
        // The check makes repeated calls harmless, because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Jobs are queued one at a time, in argument order, on the application's shared JobManager.
     */
    public void addJobInBackground(Job... jobs) {
        for (Job job : jobs) {
            ChissApplication.getInstance().addJobInBackground(job);
        }
    }

    /**
     * Cancels every queued or running job that carries the tag.
     */
    public void cancelJob(String tag) {
        ChissApplication.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, tag);
    }

    /**
     * The cast throws ClassCastException if the host is not a DefaultActivity.
     */
    public void startActivity(TRANSITION_TYPE type, View v, Intent i) {
        ((DefaultActivity) getActivity()).startActivity(type, v, i);
    }

    protected View getViewByPosition(ListView listView, GridView gridView, int pos) {
        return ((DefaultActivity) getActivity()).getViewByPosition(listView, gridView, pos);
    }
}
