package com.talsarix.comm.job;

import com.talsarix.comm.adapter.FollowerAdapter;

/**
 * One page of the people the user follows, accepted or still requested. Process 211; read as
 * FriendsFollowerJob reads its page.
 */
public class FriendsFollowingJob extends FriendsFollowerJob {

    public FriendsFollowingJob(int priority, String userId, int limit, int page) {
        super(priority, 211, "http://social.example/api/following.php?user_id=" + userId + "&l=" + limit + "&p=" + page,
                FollowerAdapter.LAYOUT_FOLLOW);
    }
}
