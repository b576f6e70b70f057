/*
 * Binds a follower row's account picture, name, action area, label image and label text onto a
 * FollowerHolder.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowerHolder$$ViewInjector<T extends FollowerHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required; a missing id aborts inject with an exception naming the field
    // and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.image_account, "field 'imageAccount'");
    target.imageAccount = finder.castView(view, R.id.image_account, "field 'imageAccount'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'name'");
    target.name = finder.castView(view, R.id.text_name, "field 'name'");
    // The action area is cast to RelativeLayout, so swapping that container in the layout for
    // another view type makes this lookup throw.
    view = finder.findRequiredView(source, R.id.relative_action, "field 'action'");
    target.action = finder.castView(view, R.id.relative_action, "field 'action'");
    view = finder.findRequiredView(source, R.id.image_label, "field 'imageLabel'");
    target.imageLabel = finder.castView(view, R.id.image_label, "field 'imageLabel'");
    view = finder.findRequiredView(source, R.id.text_label, "field 'label'");
    target.label = finder.castView(view, R.id.text_label, "field 'label'");
  }

  /**
   * Clears all five references so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.imageAccount = null;
    target.name = null;
    target.action = null;
    target.imageLabel = null;
    target.label = null;
  }
}
