/*
 * Supplies Foursquare venue results to a list, each row showing the venue name and its complete
 * address, and reuses rows through a FoursquareHolder kept in the view's tag.
 */
package com.talsarix.comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talsarix.comm.entity.Foursquare;
import com.talsarix.comm.holder.FoursquareHolder;

import java.util.ArrayList;
import java.util.List;

public class FoursquareSearchAdapter extends ArrayAdapter<Foursquare> {

    private List<Foursquare> foursquares = new ArrayList<>();
    private Context context;
    private int resource;

    public FoursquareSearchAdapter(Context context, int resource, List<Foursquare> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        // Keeps the same list object handed to ArrayAdapter, so getCount and getItem here read the
        // entries the superclass holds.
        this.foursquares = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FoursquareHolder foursquareHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates the resource given at construction without attaching it to parent; the
            // ListView adds the row itself.
            convertView = inflater.inflate(resource, parent, false);
            foursquareHolder = new FoursquareHolder(convertView);
            convertView.setTag(foursquareHolder);
        } else {
            foursquareHolder = (FoursquareHolder) convertView.getTag();
        }

        foursquareHolder.name.setText(foursquares.get(position).getName());
        // Every venue needs a non-null location, or this line throws.
        foursquareHolder.address.setText(foursquares.get(position).getLocation().getCompleteAddress());

        return convertView;
    }

    @Override
    public int getCount() {
        return foursquares.size();
    }

    @Override
    public Foursquare getItem(int position) {
        return foursquares.get(position);
    }
}
