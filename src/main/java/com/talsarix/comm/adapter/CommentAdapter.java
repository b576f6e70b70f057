/*
 * Binds comments to rows for DefaultAdapter: avatar image, author name, HTML-rendered text and a
 * relative age such as "3 hours ago" worked out from the stored timestamp.
 */
package com.talsarix.comm.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.comm.entity.Comment;
import com.talsarix.comm.holder.CommentHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class CommentAdapter extends DefaultAdapter<Comment, CommentHolder> {

    private PrettyTime prettyTime = new PrettyTime();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Timestamps must match this layout exactly, four-digit year down to seconds, or parsing
     * fails.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CommentAdapter(Activity activity, int resource, List<Comment> contents) {
        super(activity, resource, contents);
    }

    @Override
    public CommentHolder ViewHolder(View view) {
        return new CommentHolder(view);
    }

    @Override
    public View createdView(View parentView, CommentHolder viewHolder,
                            Comment adapterContent, final int position) {

        // Joins avatar path and extension with a dot, so path u/7 and extension png end in
        // u/7.png.
        String imageUrl = "http://app-server.example/api/../" + adapterContent.getAvatarUrl() + "." + adapterContent.getAvatarExtension();

        imageLoader.displayImage(imageUrl, viewHolder.imageAccount);
        viewHolder.name.setText(adapterContent.getName());
        viewHolder.text.setText(Html.fromHtml(adapterContent.getText()));
        // On a ParseException the stack trace is printed and the date view is not set for this
        // row.
        try {
            viewHolder.date.setText(
                    prettyTime.format(dateFormat.parse(adapterContent.getTimestamp())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parentView;
    }
}
