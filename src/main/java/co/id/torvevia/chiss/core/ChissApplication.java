package co.id.torvevia.chiss.core;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;

/**
 * The application: holds the one JobManager that every screen queues its jobs on, and sets up the
 * image loader and the Sugar ORM database once at start.
 */
public class ChissApplication extends Application {

    private static ChissApplication instance;
    private JobManager jobManager;

    public static ChissApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        jobManager = new JobManager(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    public void addJobInBackground(Job job) {
        jobManager.addJobInBackground(job);
    }

    public JobManager getJobManager() {
        return jobManager;
    }
}
