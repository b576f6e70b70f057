/*
 * Supplies SoundCloud track results to a list; each row shows the track's artwork, title and
 * genre. Rows are recycled through a SoundCloudSearchHolder stored in the view's tag, so a row's
 * child views are looked up only when it is first inflated.
 */
package com.talsarix.comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talsarix.comm.entity.SoundCloud;
import com.talsarix.comm.holder.SoundCloudSearchHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudSearchAdapter extends ArrayAdapter<SoundCloud> {

    private List<SoundCloud> soundClouds = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Context context;
    private int resource;

    public SoundCloudSearchAdapter(Context context, int resource, List<SoundCloud> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        // The same list object passed to ArrayAdapter, so the superclass and getCount and getItem
        // here see one set of tracks.
        this.soundClouds = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SoundCloudSearchHolder soundCloudSearchHolder;

        // Only a fresh row is inflated from the constructor's resource; a recycled one already
        // carries its holder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resource, parent, false);
            soundCloudSearchHolder = new SoundCloudSearchHolder(convertView);
            convertView.setTag(soundCloudSearchHolder);
        } else {
            soundCloudSearchHolder = (SoundCloudSearchHolder) convertView.getTag();
        }

        // The image loader fetches the artwork off the UI thread and sets it on imageMusic when
        // the load finishes.
        imageLoader.displayImage(soundClouds.get(position).getArtworkUrl(), soundCloudSearchHolder.imageMusic);
        soundCloudSearchHolder.title.setText(soundClouds.get(position).getTitle());
        soundCloudSearchHolder.genre.setText(soundClouds.get(position).getGenre());

        return convertView;
    }

    @Override
    public int getCount() {
        return soundClouds.size();
    }

    @Override
    public SoundCloud getItem(int position) {
        return soundClouds.get(position);
    }
}
