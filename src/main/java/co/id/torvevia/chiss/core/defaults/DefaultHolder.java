/*
 * Holds a row's root view, with ButterKnife bindings injected into the holder from that view.
 */
package co.id.torvevia.chiss.core.defaults;

import android.view.View;

import butterknife.ButterKnife;

public class DefaultHolder {

    private View view;

    /**
     * Only newInstance also stores the view for getView; the bare constructor leaves it null.
     */
    public static DefaultHolder newInstance(View view){
        DefaultHolder defaultHolder = new DefaultHolder(view);
        defaultHolder.setView(view);
        ButterKnife.inject(view);
        return defaultHolder;
    }

    public DefaultHolder(View v) {
        ButterKnife.inject(this,v);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
