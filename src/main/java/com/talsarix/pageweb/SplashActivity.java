package com.talsarix.pageweb;

import android.content.Intent;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;
import com.talsarix.page.activity.MainActivity;

/**
 * The dashboard's page tile: opens the page module's home and leaves the back stack to it.
 */
public class SplashActivity extends DefaultActivity {

    @Override
    protected int layout() {
        return R.layout.pageweb_activity_splash;
    }

    @Override
    public void onViewCreated() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
