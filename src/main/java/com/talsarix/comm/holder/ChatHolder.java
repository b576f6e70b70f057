/*
 * Holds a chat row's name, date and message TextViews as public fields, which stay null until the
 * matching injector has run.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class ChatHolder extends DefaultHolder {

    @InjectView(R.id.text_name)
    public TextView name;
    @InjectView(R.id.text_date)
    public TextView date;
    @InjectView(R.id.text_chat)
    public TextView chat;

    public ChatHolder(View itemView) {
        super(itemView);
    }
}
