/*
 * Shows the activity_profile layout and does nothing further once its views are created.
 */
package com.talsarix.main.activity;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

public class ProfileActivity extends DefaultActivity{

    @Override protected int layout() {
        return R.layout.activity_profile;
    }

    @Override public void onViewCreated() {

    }
}
