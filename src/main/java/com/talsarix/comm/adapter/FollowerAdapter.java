/*
 * Shows followers in a list where each row has an action button whose label, background and icon
 * depend on the row's view type and follow flags. A click queues a background job (accept, follow
 * or unfollow) built with the row's position. The methods following, unfollow and accept take a
 * FollowerModel, use its position to find the row to change, then redraw the list. The adapter
 * owns its own list and exposes add, addAll, remove and clear, each followed by
 * notifyDataSetChanged.
 */
package com.talsarix.comm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.comm.entity.Follower;
import com.talsarix.comm.entity.model.FollowerModel;
import com.talsarix.comm.holder.FollowerHolder;
import com.talsarix.comm.job.FriendsAcceptJob;
import com.talsarix.comm.job.FriendsFollowJob;
import com.talsarix.comm.job.FriendsUnfollowJob;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FollowerAdapter extends BaseAdapter {

    /**
     * Row view types; getViewTypeCount returns 2, so each Follower's view type must be one of
     * these two values.
     */
    public static final int LAYOUT_FOLLOW = 0;
    public static final int LAYOUT_ACCEPT = 1;

    private Activity activity;
    private LayoutInflater inflater;

    private List<Follower> followers = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public FollowerAdapter(Activity activity, int resource, List<Follower> followers) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show here.
        this.followers.addAll(followers);
    }

    @Override
    public int getCount() {
        return followers.size();
    }

    @Override
    public Object getItem(int i) {
        return followers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so they shift when rows are removed.
        return i;
    }

    public void addAll(List<Follower> followers) {
        this.followers.addAll(followers);
        notifyDataSetChanged();
    }

    public void add(Follower follower) {
        followers.add(follower);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        followers.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        followers.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned unchecked; ListView needs it between 0 and getViewTypeCount() - 1.
        return followers.get(position).getViewType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Follower follower = followers.get(position);

        FollowerHolder followerHolder;

        if (convertView == null) {
            // Both view types share one layout; only the button styling below differs.
            convertView = inflater.inflate(R.layout.comm_adapter_followers, parent, false);
            followerHolder = new FollowerHolder(convertView);
            convertView.setTag(followerHolder);
        } else {
            followerHolder = (FollowerHolder) convertView.getTag();
        }

        followerHolder.name.setText(follower.getName());

        if (getItemViewType(position) == LAYOUT_FOLLOW) {
            // The follow layout has three states: following and active shows Following, following
            // but not active shows Requested, not following shows Follow in red.
            if (follower.isFollow()) {
                if (follower.isActive()) {
                    followerHolder.label.setText(activity.getString(R.string.following));
                    followerHolder.action.setBackground(activity.getResources().getDrawable(R.drawable.draw_button_following));
                    followerHolder.imageLabel.setImageResource(R.drawable.ic_done_white_18dp);
                    followerHolder.label.setTextColor(activity.getResources().getColor(android.R.color.white));
                } else {
                    followerHolder.label.setText(activity.getString(R.string.requested));
                    followerHolder.action.setBackground(activity.getResources().getDrawable(R.drawable.draw_button_request));
                    followerHolder.imageLabel.setImageResource(R.drawable.ic_schedule_white_18dp);
                    followerHolder.label.setTextColor(activity.getResources().getColor(android.R.color.white));
                }
            } else {
                followerHolder.label.setText(activity.getString(R.string.follow));
                followerHolder.action.setBackground(activity.getResources().getDrawable(R.drawable.draw_button_followed));
                followerHolder.imageLabel.setImageResource(R.drawable.ic_add_red_18dp);
                followerHolder.label.setTextColor(activity.getResources().getColor(R.color.red_400));
            }
        } else if (getItemViewType(position) == LAYOUT_ACCEPT) {
            followerHolder.label.setText(activity.getString(R.string.accept));
            followerHolder.action.setBackground(activity.getResources().getDrawable(R.drawable.draw_button_accept));
            followerHolder.imageLabel.setImageResource(R.drawable.ic_done_white_18dp);
            followerHolder.label.setTextColor(activity.getResources().getColor(android.R.color.white));
        }

        // Final copy so the anonymous loading listener can reach the holder.
        final FollowerHolder loadingHolder = followerHolder;

        // Avatar URL is the path plus a dot and the extension, e.g. path a/b and extension jpg end
        // in a/b.jpg.
        String profilePictureUrl = "http://app-server.example/api/../" + follower.getAvatarUrl() + "." + follower.getAvatarExtension();

        imageLoader.displayImage(profilePictureUrl, followerHolder.imageAccount, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadingHolder.imageAccount.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the no_image placeholder stands in for the avatar.
                loadingHolder.imageAccount.setVisibility(View.VISIBLE);
                loadingHolder.imageAccount.setImageResource(R.drawable.no_image);
            }
        });

        followerHolder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                // The current user's id from default shared preferences; an empty string when none
                // is stored.
                String userId = prefs.getString("funcomm_user_id", "");

                // The view type is read at click time, so a row that accept turned into a follow
                // row queues follow or unfollow jobs afterwards.
                if (getItemViewType(position) == FollowerAdapter.LAYOUT_ACCEPT) {
                    FriendsAcceptJob acceptJob = new FriendsAcceptJob(Priority.HIGH, follower.getRefId(), position);
                    ChissApplication.getInstance().addJobInBackground(acceptJob);
                } else if (getItemViewType(position) == FollowerAdapter.LAYOUT_FOLLOW) {
                    // The current follow flag picks the direction: a followed row queues unfollow,
                    // any other queues follow, both with the current user's id and the row's user
                    // id.
                    if (follower.isFollow()) {
                        FriendsUnfollowJob unfollowJob = new FriendsUnfollowJob(Priority.HIGH, userId, follower.getUserId(), position);
                        ChissApplication.getInstance().addJobInBackground(unfollowJob);
                    } else {
                        FriendsFollowJob followJob = new FriendsFollowJob(Priority.HIGH, userId, follower.getUserId(), position);
                        ChissApplication.getInstance().addJobInBackground(followJob);
                    }
                }
            }
        });


        return convertView;
    }

    /**
     * Marks the row as followed and copies the returned active flag, so an inactive result shows
     * Requested rather than Following. The model's position must still point at the same row, so
     * the list should not change order between the click and this call.
     */
    public void following(FollowerModel followerModel) {
        followers.get(followerModel.getPosition()).setFollow(true);
        followers.get(followerModel.getPosition()).setActive(followerModel.getFollower().isActive());
        notifyDataSetChanged();
    }

    /**
     * Clears only the follow flag; active keeps its value but is not read while follow is false.
     */
    public void unfollow(FollowerModel followerModel) {
        followers.get(followerModel.getPosition()).setFollow(false);
        notifyDataSetChanged();
    }

    /**
     * Turns an accept row into an active follow row, which then shows Following or Follow
     * according to its follow flag.
     */
    public void accept(FollowerModel followerModel) {
        Log.e("accept", followerModel.getPosition() + " asdasd");
        followers.get(followerModel.getPosition()).setActive(true);
        followers.get(followerModel.getPosition()).setViewType(LAYOUT_FOLLOW);
        notifyDataSetChanged();
    }

}
