/*
 * Binds the messenger fragment's chat list, input field and send button by resource id onto its
 * fields and routes taps on the send button to its onClick handler through ButterKnife; reset
 * clears the same three fields.
 */
package com.talsarix.comm.fragment.messenger;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_chat, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.list_chat, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.field_chat, "field 'chatField'");
    target.chatField = finder.castView(view, R.id.field_chat, "field 'chatField'");
    // The send button's view is looked up once and used both for the field and for the click
    // listener below.
    view = finder.findRequiredView(source, R.id.button_send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.button_send, "field 'send'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops repeated taps until the view's queue re-enables clicks,
        // then passes the clicked view, cast to ImageButton, to onClick.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            finder.<android.widget.ImageButton>castParam(p0, "doClick", 0, "onClick", 0)
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.chatList = null;
    target.chatField = null;
    target.send = null;
  }
}
