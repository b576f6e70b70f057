/*
 * Fills each row with an ImageView showing one drawable resource id from the list, and banners()
 * supplies the fixed list.
 */
package com.talsarix.education.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talsarix.R;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen's banners: one image resource per row of the given layout, an ImageView.
 */
public class BannerAdapter extends ArrayAdapter<Integer> {

    private final Activity activity;
    private final int layout;

    public BannerAdapter(Activity activity, int layout, List<Integer> banners) {
        super(activity, layout, banners);
        this.activity = activity;
        this.layout = layout;
    }

    public static List<Integer> banners() {
        // Arrays.asList returns a fixed-size list, so calling add or remove on this adapter would
        // throw UnsupportedOperationException.
        return Arrays.asList(R.drawable.edu_banner);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given. The layout's root must be an ImageView, or the cast
        // throws ClassCastException.
        ImageView view = (ImageView) (convertView == null
                ? activity.getLayoutInflater().inflate(layout, parent, false) : convertView);
        view.setImageResource(getItem(position));
        return view;
    }
}
