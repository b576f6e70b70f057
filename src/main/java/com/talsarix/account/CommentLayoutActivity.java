/*
 * Activity that only supplies the comment screen layout to its base class and leaves view setup
 * empty.
 */
package com.talsarix.account;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

public class CommentLayoutActivity extends DefaultActivity {
    @Override
    protected int layout() {
        return R.layout.comm_activity_comment;
    }

    @Override
    public void onViewCreated() {

    }
}
