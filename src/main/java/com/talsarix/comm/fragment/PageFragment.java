/*
 * Fragment that only inflates comm_fragment_page through layout() and adds no behavior once its
 * view exists.
 */
package com.talsarix.comm.fragment;

import android.os.Bundle;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;

public class PageFragment extends DefaultFragment {
    @Override
    protected int layout() {
        return R.layout.comm_fragment_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
