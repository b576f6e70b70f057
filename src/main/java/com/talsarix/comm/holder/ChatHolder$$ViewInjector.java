/*
 * Binds the chat text, date and name views of a chat row onto a ChatHolder. Each lookup is
 * required: a missing id or a view that is not a TextView stops inject with an exception naming
 * the field. reset drops all three references.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ChatHolder$$ViewInjector<T extends ChatHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_chat, "field 'chat'");
    target.chat = finder.castView(view, R.id.text_chat, "field 'chat'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'date'");
    target.date = finder.castView(view, R.id.text_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'name'");
    target.name = finder.castView(view, R.id.text_name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.chat = null;
    target.date = null;
    target.name = null;
  }
}
