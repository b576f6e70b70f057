/*
 * Base for background jobs that the job queue persists and only runs with a network connection.
 * Each subclass sets its own retry limit and can post plain or sticky EventBus events.
 */
package co.id.torvevia.chiss.core.job;

import android.content.Context;

import co.id.torvevia.chiss.core.ChissApplication;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public abstract class DefaultJob extends Job{

    protected abstract int getRetryLimit();

    public DefaultJob(int priority) {
        // Every job requires network and persistence; the second constructor adds a tag on top.
        super(new Params(priority).requireNetwork().persist());
    }

    public DefaultJob(int priority,String tag) {
        super(new Params(priority).requireNetwork().persist().addTags(tag));
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public Context getContext(){
        // Returns the application instance, not an activity, for jobs to use as their context.
        return ChissApplication.getInstance();
    }

}
