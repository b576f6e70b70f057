package co.id.torvevia.chiss.core.drawer;

import android.content.Context;
import android.widget.ArrayAdapter;

import co.id.torvevia.chiss.core.R;

/**
 * The drawer's rows, in the order they were added: a click's position is that order.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<Navigation> {

    public NavigationDrawerAdapter(Context context) {
        super(context, R.layout.core_navigation_row, R.id.text_navigation);
    }

    public void addNavigation(Navigation navigation) {
        add(navigation);
    }
}
