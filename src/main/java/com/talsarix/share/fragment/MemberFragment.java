/*
 * Shows a member list with an add button, and animates that button as the list's first visible
 * position moves. onViewCreated attaches an adapter and a scroll listener. On each scroll callback
 * the listener compares the list's current first visible position with the one stored in a field,
 * plays a pop-out or pop-in animation on the button, and then stores the new position.
 */
package com.talsarix.share.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;
import com.talsarix.share.adapter.MemberAdapter;

import java.util.ArrayList;

public class MemberFragment extends DefaultFragment {
    @InjectView(R.id.list_member)
    ListView listMember;
    @InjectView(R.id.button_add)
    ImageButton buttonAdd;
    private MemberAdapter memberAdapter;
    /**
     * Starts at 0, the first position the list shows, so the first onScroll call that the layout
     * makes before any scrolling plays no animation.
     */
    private int mLastFirstVisibleItem = 0;
    /**
     * Set to true when the first visible position last moved back toward the top and false when it
     * moved forward; a callback with no change leaves it as it is.
     */
    private boolean mIsScrollingUp = false;

    @Override
    protected int layout() {
        return R.layout.share_stockist_fragment_member;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter fills the empty list with placeholder members.
        memberAdapter = new MemberAdapter(getActivity(), R.layout.share_stockiest_adapter_member, new ArrayList<>());
        listMember.setAdapter(memberAdapter);

        // Hide the add button while scrolling down, show it again when scrolling up
        listMember.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The position is read from listMember rather than from firstVisibleItem. For
                // example, moving from 3 to 5 plays popup_out, moving back to 3 plays popup_in,
                // and a call that stays at 5 plays nothing.
                int currentFirstVisibleItem = listMember.getFirstVisiblePosition();
                if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                    mIsScrollingUp = false;
                    Log.i("a", "scrolling down...");
                    // The animation restarts on every callback that moves the position, not only
                    // when the direction changes.
                    buttonAdd.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.popup_out));
                } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                    mIsScrollingUp = true;
                    Log.i("a", "scrolling up...");
                    buttonAdd.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.popup_in));
                }
                // Stored after the comparison, so the next callback compares against this
                // position.
                mLastFirstVisibleItem = currentFirstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

}
