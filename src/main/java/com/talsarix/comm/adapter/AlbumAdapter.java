/*
 * Binds local media entries to album rows: each row shows the file at the entry's path through the
 * shared image loader and has a delete control bound to its own row. DefaultAdapter calls
 * ViewHolder to build a holder and createdView to fill it.
 */
package com.talsarix.comm.adapter;

import android.app.Activity;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.comm.entity.Media;
import com.talsarix.comm.holder.AlbumHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumAdapter extends DefaultAdapter<Media, AlbumHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public AlbumAdapter(Activity activity, int resource, List<Media> contents) {
        super(activity, resource, contents);
    }

    @Override
    public AlbumHolder ViewHolder(View view) {
        return new AlbumHolder(view);
    }

    @Override
    public View createdView(View parentView, final AlbumHolder viewHolder,
                            Media adapterContent, final int position) {

        adapterContent.setPosition(position);
        imageLoader.displayImage("file://" + adapterContent.getUrl(), viewHolder.image);

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(position);
            }
        });
        return parentView;
    }
}
