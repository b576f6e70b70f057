/*
 * Holds a place row's name and address TextViews as public fields, set from the row view by the
 * matching injector.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class FoursquareHolder extends DefaultHolder {

    @InjectView(R.id.text_name)
    public TextView name;
    @InjectView(R.id.text_address)
    public TextView address;

    public FoursquareHolder(View itemView) {
        super(itemView);
    }
}
