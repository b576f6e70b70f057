/*
 * Screen that lists followers or followed users of the signed-in user, whose id is read from
 * preferences under funcomm_user_id. The followers intent extra picks the mode, the title and the
 * jobs queued for it, and results come back as main-thread events keyed by process id. Ids 210 and
 * 211 drive the progress bar, which is shown on execute and hidden on success, cancel or failure.
 * Successes for 210, 211 and 216 append followers to the adapter, while 213, 214 and 215 pass a
 * single model to adapter methods. Events are handled once registerEvent has run in onStart.
 */
package com.talsarix.comm.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.talsarix.comm.job.FriendsFollowerJob;
import com.talsarix.comm.job.FriendsFollowingJob;
import com.talsarix.comm.job.FriendsRequestedJob;

import java.util.ArrayList;

public class FollowerActivity extends DefaultActivity implements OnEventMainThread<Void, Object, Void, String> {

    @InjectView(R.id.list_friends)
    ListView listFriends;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Page value given to the list jobs; it starts at 0.
     */
    private int                  page;
    private FollowerAdapter      followerAdapter;
    private SharedPreferences    preferences;
    private FriendsFollowerJob   followerJob;
    private FriendsFollowingJob  followingJob;
    private FriendsRequestedJob  requestedJob;

    @Override
    protected int layout() {
        return R.layout.comm_activity_friends;
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        preferences          =   PreferenceManager.getDefaultSharedPreferences(this);

        followerAdapter      =   new FollowerAdapter(this, R.layout.comm_adapter_followers,
                new ArrayList<>());
        listFriends.setAdapter(followerAdapter);

        // A missing followers extra defaults to false, so the following list is shown.
        if (getIntent().getBooleanExtra("followers", false))  {
            getSupportActionBar().setTitle(R.string.followers);
            followerJob          =   new FriendsFollowerJob(Priority.MID, preferences.getString("funcomm_user_id", ""), 10, page);
            requestedJob         =   new FriendsRequestedJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""));
            // In followers mode two jobs are queued together: the requested job at HIGH priority
            // and the follower list job at MID; a missing user id passes an empty string.
            addJobInBackground(requestedJob, followerJob);
        } else {
            getSupportActionBar().setTitle(R.string.following);
            followingJob         =   new FriendsFollowingJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), 10, page);
            addJobInBackground(followingJob);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)	finish();
        return false;
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        if (event.getProcessId() == 210 || event.getProcessId() == 211)	{
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getProcessId() == 210 || event.getProcessId() == 211 || event.getProcessId() == 216)	{
            // Each of these results is a FollowerModel whose followers are appended, so results
            // from several jobs accumulate in one list.
            followerAdapter.addAll(((FollowerModel) event.getResult()).getFollowers());
            progressBar.setVisibility(View.GONE);
        } else if (event.getProcessId() == 213) {
            // These ids carry one FollowerModel, handed to the adapter's following, unfollow or
            // accept method respectively; the progress bar is left as it is.
            final FollowerModel followerModel = (FollowerModel) event.getResult();
            followerAdapter.following(followerModel);
        } else if (event.getProcessId() == 214)    {
            final FollowerModel followerModel = (FollowerModel) event.getResult();
            followerAdapter.unfollow(followerModel);
        } else if (event.getProcessId() == 215)    {
            final FollowerModel followerModel = (FollowerModel) event.getResult();
            followerAdapter.accept(followerModel);
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 210 || event.getProcessId() == 211)	{
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        // Failures of other ids are ignored here, with no toast.
        if (event.getProcessId() == 210 || event.getProcessId() == 211)	{
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }
    }
}
