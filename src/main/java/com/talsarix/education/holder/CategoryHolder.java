/*
 * Holds the category label of a row; the matching injector fills this field from the row view that
 * is passed to the constructor.
 */
package com.talsarix.education.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class CategoryHolder extends DefaultHolder {

    @InjectView(R.id.text_category)
    public TextView category;

    public CategoryHolder(View itemView) {
        super(itemView);
    }

}
