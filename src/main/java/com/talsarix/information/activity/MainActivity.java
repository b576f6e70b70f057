/*
 * Hosts a navigation drawer whose five entries swap information fragments into a content frame or
 * open the help screen. Once the views are bound, onViewCreated fills the account header from
 * default shared preferences, installs the toolbar and drawer toggle, builds the menu, and shows
 * the first information fragment. Drawer taps go through DrawerItemClickListener to selectedItem,
 * which maps list positions to actions. Fragments opened from the menu are pushed on the back
 * stack, which the Home entry and the Back key unwind. The drawer toggle must also be kept in step
 * with onPostCreate, configuration changes and options item selection.
 */
package com.talsarix.information.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.drawer.Navigation;
import co.id.torvevia.chiss.core.drawer.NavigationDrawerAdapter;

import com.talsarix.R;
import com.talsarix.information.fragment.InfoTalsarixFragment;
import com.talsarix.information.fragment.InfoFunbizzerFragment;
import com.talsarix.information.fragment.InfoVisiMisiFragment;
import com.talsarix.util.RoundImage;

public class MainActivity extends DefaultActivity {
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.left_drawer)
    RelativeLayout drawer;
    @InjectView(R.id.main_menu)
    ListView mainMenu;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.image_account)
    ImageView imageAccount;
    @InjectView(R.id.text_username)
    TextView username;
    @InjectView(R.id.text_full_name)
    TextView fullName;
    @InjectView(R.id.text_description)
    TextView description;
    @InjectView(R.id.linear_account)
    LinearLayout linearAccount;

    private CharSequence title;
    private CharSequence drawerTitle;
    private NavigationDrawerAdapter navigationAdapter;

    private ActionBarDrawerToggle drawerToggle;
    private SharedPreferences preferences;

    @Override
    protected int layout() {
        return R.layout.activity_navigation;
    }

    @Override
    public void onViewCreated() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        linearAccount.setBackgroundColor(getResources().getColor(R.color.pastel));
        // A missing username preference falls back to an empty string, so the greeting still
        // shows, just with nothing after the comma.
        username.setText(getString(R.string.hello) + ", " + preferences.getString("username", ""));
        fullName.setText(preferences.getString("first_name", "") + " " + preferences.getString("last_name", ""));

        // The description line of the account header is hidden, so only the greeting and the full
        // name are visible.
        description.setVisibility(View.GONE);

        // The toolbar must become the action bar before getSupportActionBar is used below, or
        // those calls would have no action bar to act on.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.information));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        title = drawerTitle = getTitle();
        navigationAdapter = new NavigationDrawerAdapter(this);

        // Entries are added in the order that selectedItem relies on: position 0 is Home, 1 to 3
        // are the info fragments, 4 is Help.
        navigationAdapters();

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mainMenu.setAdapter(navigationAdapter);
        mainMenu.setOnItemClickListener(new DrawerItemClickListener());

        // Both drawer title resources are empty strings, and each open or close refreshes the
        // options menu.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.empty, R.string.empty) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };

        // The toggle must be registered as the drawer listener to animate the toolbar icon and
        // receive the open and close callbacks.
        drawerLayout.setDrawerListener(drawerToggle);

        // The first fragment is not added to the back stack, so it stays as the base that Home and
        // Back return to.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new InfoTalsarixFragment()).commit();

        imageAccount.setImageDrawable(new RoundImage(BitmapFactory.decodeResource(getResources(), R.drawable.no_image)));
    }

    private void navigationAdapters(){
        navigationAdapter.addNavigation(new Navigation(getString(R.string.home), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.menu_info_talsarix), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.menu_info_funbizzer), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.menu_info_visi_misi), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.help), Navigation.NavigationType.MENU));
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedItem(position);
        }
    }

    /**
     * Positions outside 0 to 4 perform no action but still close the drawer.
     */
    private void selectedItem(int position){
        if(position == 0){
            // The count is read once before the loop because each popBackStack call is queued, so
            // reading the count inside the loop would not reflect earlier pops; with 3 entries,
            // three pops are queued and the base fragment remains.
            int count = getFragmentManager().getBackStackEntryCount();
            for(int i = 0; i < count; i++) {
                getFragmentManager().popBackStack();
            }
        }
        else if(position == 1){
            replaceFragment(new InfoTalsarixFragment(), null);
        }
        else if(position == 2) {
            replaceFragment(new InfoFunbizzerFragment(), null);
        }
        else if(position == 3){
            replaceFragment(new InfoVisiMisiFragment(), null);
        }
        else if(position == 4){
            startActivity(new Intent(this, HelpActivity.class));
        }

        closeDrawer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle handle taps on the home icon, which open or close the drawer, before the
        // default handling runs.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the restore step makes the toolbar icon match whether the drawer was left
        // open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Each replacement is pushed on the back stack, so Back shows the previous fragment instead of
     * leaving the activity.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawer);
    }

    public void openDrawer(){
        drawerLayout.openDrawer(drawer);
    }

    @Override
    public void onBackPressed() {

        if (drawer.isShown()) {
            closeDrawer();
        } else {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }
}
