/*
 * Shows video search results as rows of a thumbnail and a title, recycling row views through a
 * holder stored in the view tag.
 */
package com.talsarix.comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talsarix.comm.entity.Youtube;
import com.talsarix.comm.holder.YoutubeSearchHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YoutubeSearchAdapter extends ArrayAdapter<Youtube> {

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private List<Youtube> youtubes = new ArrayList<>();
	private Context context;
	private int resource;

	public YoutubeSearchAdapter(Context context, int resource, List<Youtube> youtubes) {
		// The same list goes to ArrayAdapter and to the field, and getCount, getItem and getView
		// here all read the field.
		super(context, resource, youtubes);
		this.context = context;
		this.resource = resource;
		this.youtubes = youtubes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		YoutubeSearchHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(resource, parent, false);
			holder = new YoutubeSearchHolder(view);
			view.setTag(holder);
		} else {
			holder = (YoutubeSearchHolder)view.getTag();
		}

		// Both the thumbnail request and the title are set on every bind, so a recycled row is
		// always pointed at the current item.
		imageLoader.displayImage(youtubes.get(position).getThumbnailMediumUrl(), holder.imageVideo);
		holder.title.setText(youtubes.get(position).getTitle());
		return view;
	}

	@Override
	public int getCount() {
		return youtubes.size();
	}

	@Override
	public Youtube getItem(int position) {
		return youtubes.get(position);
	}
}
