/*
 * Binds the comment screen's views to a CommentActivity's fields by resource id and wires the post
 * button to its onClick handler. inject must run after the layout is in place, because every
 * lookup is required and fails if the view is missing. reset later clears every bound field.
 */
package com.talsarix.comm.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class CommentActivity$$ViewInjector<T extends CommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_comment, "field 'listComment'");
    target.listComment = finder.castView(view, R.id.list_comment, "field 'listComment'");
    view = finder.findRequiredView(source, R.id.button_post, "field 'post' and method 'onClick'");
    target.post = finder.castView(view, R.id.button_post, "field 'post'");
    // The debouncing listener filters out repeated clicks in quick succession, then passes the
    // clicked view, cast to ImageButton, to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            finder.<ImageButton>castParam(p0, "doClick", 0, "onClick", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.field_comment, "field 'fieldComment'");
    target.fieldComment = finder.castView(view, R.id.field_comment, "field 'fieldComment'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulling the fields lets the target drop its view references.
   */
  @Override public void reset(T target) {
    target.listComment = null;
    target.post = null;
    target.fieldComment = null;
    target.toolbar = null;
  }
}
