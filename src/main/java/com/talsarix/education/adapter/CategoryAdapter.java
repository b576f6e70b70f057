/*
 * Binds a list of Category entities to rows built from the given layout: the base adapter gets a
 * CategoryHolder for each view, then calls createdView, which only sets the category name text.
 */
package com.talsarix.education.adapter;

import android.app.Activity;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.education.entity.Category;
import com.talsarix.education.holder.CategoryHolder;

import java.util.List;

public class CategoryAdapter extends DefaultAdapter<Category, CategoryHolder> {

    public CategoryAdapter(Activity activity, int layout, List<Category> categoryList) {
        super(activity, layout, categoryList);
    }

    @Override
    public CategoryHolder ViewHolder(View v) {
        return new CategoryHolder(v);
    }

    @Override
    public View createdView(View view, CategoryHolder holder, Category object, int position) {
        holder.category.setText(object.getName());

        return view;
    }
}
