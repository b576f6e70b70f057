package com.talsarix.payment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class MainFragment$$ViewInjector<T extends com.talsarix.payment.fragment.MainFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name_1, "field 'names'");
    target.names = ButterKnife.Finder
        .listOf((TextView) view,
                (TextView) finder.findRequiredView(source, R.id.text_name_2, "field 'names'"),
                (TextView) finder.findRequiredView(source, R.id.text_name_3, "field 'names'"),
                (TextView) finder.findRequiredView(source, R.id.text_name_4, "field 'names'"),
                (TextView) finder.findRequiredView(source, R.id.text_name_5, "field 'names'")
            );
    view = finder.findRequiredView(source, R.id.image_profile_1, "field 'profiles'");
    target.profiles = ButterKnife.Finder
        .listOf((ImageView) view,
                (ImageView) finder.findRequiredView(source, R.id.image_profile_2, "field 'profiles'"),
                (ImageView) finder.findRequiredView(source, R.id.image_profile_3, "field 'profiles'"),
                (ImageView) finder.findRequiredView(source, R.id.image_profile_4, "field 'profiles'"),
                (ImageView) finder.findRequiredView(source, R.id.image_profile_5, "field 'profiles'")
            );
    view = finder.findRequiredView(source, R.id.text_description_1, "field 'descriptions'");
    target.descriptions = ButterKnife.Finder
        .listOf((TextView) view,
                (TextView) finder.findRequiredView(source, R.id.text_description_2, "field 'descriptions'"),
                (TextView) finder.findRequiredView(source, R.id.text_description_3, "field 'descriptions'"),
                (TextView) finder.findRequiredView(source, R.id.text_description_4, "field 'descriptions'"),
                (TextView) finder.findRequiredView(source, R.id.text_description_5, "field 'descriptions'")
            );
    view = finder.findRequiredView(source, R.id.text_date_1, "field 'dates'");
    target.dates = ButterKnife.Finder
        .listOf((TextView) view,
                (TextView) finder.findRequiredView(source, R.id.text_date_2, "field 'dates'"),
                (TextView) finder.findRequiredView(source, R.id.text_date_3, "field 'dates'"),
                (TextView) finder.findRequiredView(source, R.id.text_date_4, "field 'dates'"),
                (TextView) finder.findRequiredView(source, R.id.text_date_5, "field 'dates'")
            );
  }

  @Override public void reset(T target) {
    target.names = null;
    target.profiles = null;
    target.descriptions = null;
    target.dates = null;
  }
}
