package com.talsarix.comm.job;

import com.talsarix.comm.adapter.FollowerAdapter;

/**
 * The follow requests waiting for the user's accept; their rows show the accept button. Process
 * 216; read as FriendsFollowerJob reads its page.
 */
public class FriendsRequestedJob extends FriendsFollowerJob {

    public FriendsRequestedJob(int priority, String userId) {
        super(priority, 216, "http://social.example/api/requested.php?user_id=" + userId, FollowerAdapter.LAYOUT_ACCEPT);
    }
}
