/*
 * Holds a category row whose label, video grid and video list may each be absent from the layout.
 * It also carries a list of product views and an adapter slot for callers to fill.
 */
package com.talsarix.education.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;
import com.talsarix.education.adapter.ProductAdapter;
import com.talsarix.util.CustomGridView;
import com.talsarix.util.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryHolder extends DefaultHolder {

    @Optional
    @InjectView(R.id.text_category)
    public TextView category;
    @Optional
    @InjectView(R.id.grid_video)
    public CustomGridView gridVideo;
    @Optional
    @InjectView(R.id.list_video)
    public CustomListView listVideo;

    public List<View> linearProducts;
    public ProductAdapter productAdapter;

    public ProductCategoryHolder(View itemView) {
        super(itemView);

        // Created here so callers can add to it at once, while productAdapter starts null.
        linearProducts = new ArrayList<>();
    }
}
