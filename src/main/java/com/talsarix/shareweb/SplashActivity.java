/*
 * Shows a splash layout with two buttons, each opening MainActivity with a different portal
 * address in its link extra.
 */
package com.talsarix.shareweb;

import android.content.Intent;
import android.widget.Button;

import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

public class SplashActivity extends DefaultActivity {
    @Override
    protected int layout() {
        return R.layout.share_activity_splash;
    }

    @Override
    public void onViewCreated() {

    }

    /**
     * Both ids route here; a click from any other view id starts nothing. The Button parameter
     * matches the cast made by the view injector.
     */
    @OnClick({R.id.button_member, R.id.button_stockist})
    public void onClick(Button button) {
        if (button.getId() == R.id.button_member) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("link", "http://member.portal.example");
            startActivity(intent);
        } else if (button.getId() == R.id.button_stockist) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("link", "http://stockist.portal.example");
            startActivity(intent);
        }
    }
}
