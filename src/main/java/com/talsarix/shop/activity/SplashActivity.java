package com.talsarix.shop.activity;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

/**
 * The shop tile's splash. There is no shop module yet, so it only tells that the shop is under
 * maintenance.
 */
public class SplashActivity extends DefaultActivity {

    @Override
    protected int layout() {
        return R.layout.shop_activity_splash;
    }

    @Override
    public void onViewCreated() {
    }
}
