package co.id.torvevia.chiss.core.defaults;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List adapter that inflates one row layout and keeps a holder in each row's tag. Subclasses make
 * the holder (ViewHolder) and fill the row (createdView).
 */
public abstract class DefaultAdapter<T, H extends DefaultHolder> extends ArrayAdapter<T> {

    private final Activity activity;
    private final int layoutResId;
    private final List<T> contents;

    public DefaultAdapter(Activity activity, int layoutResId, List<T> contents) {
        super(activity, layoutResId, contents);
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.contents = contents;
    }

    public abstract H ViewHolder(View view);

    public abstract View createdView(View view, H holder, T item, int position);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        H holder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(layoutResId, parent, false);
            holder = ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (H) view.getTag();
        }
        return createdView(view, holder, getItem(position), position);
    }

    public Activity getActivity() {
        return activity;
    }

    public void remove(int position) {
        remove(getItem(position));
    }

    /**
     * The adapter's own list: it changes as rows are added or removed.
     */
    public List<T> getAll() {
        return contents;
    }

    /**
     * The same list as getAll().
     */
    public List<T> getContents() {
        return contents;
    }
}
