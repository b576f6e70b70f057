/*
 * Reads the Page from the "page" argument and lists its links through LinkAdapter; there is no
 * click handling and no event wiring here.
 */
package com.talsarix.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;
import com.talsarix.page.adapter.LinkAdapter;
import com.talsarix.page.entity.Page;

/**
 * Video tab: the page's video links, each with its title and thumbnail.
 */
public class LinkFragment extends DefaultFragment {

    @Override
    protected int layout() {
        return R.layout.page_fragment_link;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Page page = (Page) getArguments().getSerializable("page");
        ListView listLink = (ListView) view.findViewById(R.id.list_link);
        // Links are set only by PageJob, where an empty "links" array gives an empty list rather
        // than null.
        listLink.setAdapter(new LinkAdapter(getActivity(), R.layout.page_adapter_link, page.getLinks()));
    }
}
