/*
 * Base activity that inflates the layout a subclass names, binds views, then hands control to
 * onViewCreated. It also wraps the shared EventBus for registering, unregistering and posting, and
 * passes jobs to the application's background queue. Subclasses call registerEvent themselves, and
 * onStop undoes it.
 */
package co.id.torvevia.chiss.core.defaults;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.path.android.jobqueue.Job;

import de.greenrobot.event.EventBus;

public abstract class DefaultActivity extends ActionBarActivity {

    protected abstract int layout();

    public abstract void onViewCreated();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before injection so ButterKnife can find the bound views,
        // and onViewCreated runs last so subclasses see fields already bound.
        setContentView(layout());
        ButterKnife.inject(this);
        onViewCreated();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the bus subscription when the activity stops, so a subclass that wants events
        // again must call registerEvent when it restarts.
        unregisterEvent();
    }

    public void registerEvent() {
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // registerEvent be called repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void startActivity(TRANSITION_TYPE type,View v,Intent i){
        // Only SCALE_UP on Jelly Bean or later gets the thumbnail animation, from a blank bitmap
        // the size of v; v must be laid out, since a zero width or height makes createBitmap
        // throw.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            if(type == TRANSITION_TYPE.SCALE_UP){
                Bitmap b = Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.ARGB_8888);
                Bundle bundle = ActivityOptionsCompat.makeThumbnailScaleUpAnimation(v, b, 0, 0).toBundle();
                super.startActivity(i,bundle);
            }else{
                super.startActivity(i);
            }
        }else {
            super.startActivity(i);
        }
    }

    public void unregisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void addJobInBackground(Job... jobs) {
        // Each job is queued in turn; an empty call queues nothing.
        for (Job job : jobs){
            ChissApplication.getInstance().addJobInBackground(job);
        }
    }

    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    /**
     * One of listView or gridView must be non-null, and listView wins when both are. With first
     * visible position 10 and 5 children, positions 10 to 14 return the attached child (12 gives
     * child 2), while 20 makes the adapter build a fresh, unattached view.
     */
    protected View getViewByPosition(ListView listView, GridView gridView, int pos) {
        View view;
        if (listView != null) {
            final int firstListItemPosition = listView.getFirstVisiblePosition();
            final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition) {
                view = listView.getAdapter().getView(pos, null, listView);
            } else {
                final int childIndex = pos - firstListItemPosition;
                view = listView.getChildAt(childIndex);
            }

        } else {
            final int firstListItemPosition = gridView.getFirstVisiblePosition();
            final int lastListItemPosition = firstListItemPosition + gridView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition) {
                view = gridView.getAdapter().getView(pos, null, gridView);
            } else {
                final int childIndex = pos - firstListItemPosition;
                view = gridView.getChildAt(childIndex);
            }
        }
        return view;

    }
}
