/*
 * Shows the registration-done layout and wires its single login button in onViewCreated; it keeps
 * no state.
 */
package com.talsarix.main.activity;

import android.content.Intent;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

/**
 * Tells that the registration is done; its button leads back to the login screen.
 */
public class RegisterDoneActvity extends DefaultActivity {

    @Override
    protected int layout() {
        return R.layout.activity_register_done;
    }

    @Override
    public void onViewCreated() {
        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterDoneActvity.this, LoginActivity.class));
                // finish() drops this screen, so Back from the login screen does not return to the
                // confirmation.
                finish();
            }
        });
    }
}
