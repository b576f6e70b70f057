/*
 * Shows one page's images in a grid and opens the full-screen viewer at the tapped image.
 * onViewCreated reads the Page from the "page" argument, feeds its galleries to GalleryAdapter
 * and, on a tap, passes the same Page and the index to ViewImageActivity.
 */
package com.talsarix.page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.talsarix.R;
import com.talsarix.page.activity.ViewImageActivity;
import com.talsarix.page.adapter.GalleryAdapter;
import com.talsarix.page.entity.Page;

/**
 * Gallery tab: the page's images in a grid. A tap opens them full screen at that image.
 */
public class GalleryFragment extends DefaultFragment {

    private GridView gridGallery;

    @Override
    protected int layout() {
        return R.layout.page_fragment_gallery;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments must hold a Page under "page"; it is final because the click listener
        // reads it.
        final Page page = (Page) getArguments().getSerializable("page");
        gridGallery = (GridView) view.findViewById(R.id.grid_gallery);
        // Only a Page filled by PageJob has galleries; one built by PageListJob leaves the list
        // null.
        gridGallery.setAdapter(new GalleryAdapter(getActivity(), R.layout.page_adapter_gallery, page.getGalleries()));
        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("page", page);
                // The grid index equals the list index, so tapping the third image sends 2.
                intent.putExtra("position", position);
                startActivity(TRANSITION_TYPE.SCALE_UP, getViewByPosition(null, gridGallery, position), intent);
            }
        });
    }
}
