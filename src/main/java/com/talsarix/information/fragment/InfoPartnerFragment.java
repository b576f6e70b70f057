/*
 * Supplies the info_fragment_partner layout to DefaultFragment and does nothing once the view
 * exists, so the layout alone sets what is shown.
 */
package com.talsarix.information.fragment;

import android.os.Bundle;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;

public class InfoPartnerFragment extends DefaultFragment {

  @Override protected int layout() {
    return R.layout.info_fragment_partner;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
  }
}
