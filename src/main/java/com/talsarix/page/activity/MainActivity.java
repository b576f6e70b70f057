/*
 * Hosts a navigation drawer with an account header and two menu entries beside a content frame
 * that starts with MainFragment. onViewCreated sets the header text from default SharedPreferences
 * and wires the toolbar, the drawer adapter and listener, and the ActionBarDrawerToggle.
 * onPostCreate and onConfigurationChanged then keep that toggle in step with the drawer. Fragments
 * swapped in with replaceFragment go on the back stack, which onBackPressed unwinds before
 * finishing. The drawer menu's positions come from the order in which navigationAdapters adds
 * entries, and selectedItem relies on that order.
 */
package com.talsarix.page.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
import com.talsarix.information.activity.HelpActivity;
import com.talsarix.page.fragment.MainFragment;
import com.talsarix.util.RoundImage;

import java.text.DecimalFormat;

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
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerAdapter navigationAdapter;
    private SharedPreferences preferences;
    /**
     * "#,###" groups digits in threes: 1234567 formats as "1,234,567", with the separator taken
     * from the default locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###");

    @Override
    protected int layout() {
        return R.layout.activity_navigation;
    }

    @Override
    public void onViewCreated() {
        linearAccount.setBackgroundColor(getResources().getColor(R.color.blue_500));
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With no saved values the keys default to "", so the header shows the hello string, ", "
        // and an empty name instead of failing.
        username.setText(getString(R.string.hello) + ", "
                + preferences.getString("username", ""));
        // An empty last name leaves a trailing space after the first name.
        fullName.setText(preferences.getString("first_name", "") + " "
                + preferences.getString("last_name", ""));
        description.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.fun_page));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        navigationAdapter = new NavigationDrawerAdapter(this);
        navigationAdapters();
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        mainMenu.setAdapter(navigationAdapter);
        mainMenu.setOnItemClickListener(new DrawerItemClickListener());
        // The toggle ties the toolbar's home icon to the drawer, and both callbacks rebuild the
        // options menu each time the drawer settles open or closed.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.empty, R.string.empty) {
            @Override
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // The first fragment replaces the frame without a back stack entry, so a back press then
        // finishes the activity instead of leaving the frame empty.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new MainFragment()).commit();
        imageAccount.setImageDrawable(new RoundImage(BitmapFactory.decodeResource(getResources(), R.drawable.no_image)));

    }

    private void navigationAdapters() {
        navigationAdapter.addNavigation(new Navigation(getString(R.string.favorite), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.help), Navigation.NavigationType.MENU));
    }

    private void selectedItem(int position) {
        // Positions follow the add order in navigationAdapters, with 0 for the favorite entry and
        // 1 for help. Any other position only closes the drawer.
        if (position == 0) {
            startActivity(new Intent(this, FavoriteActivity.class));
        } else if (position == 1) {
            startActivity(new Intent(this,HelpActivity.class));
        }
        closeDrawer();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer, and every other item
        // falls through to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after state is restored so the toggle's indicator matches whether the drawer was
        // left open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        // addToBackStack(null) records an unnamed entry, so a back press restores the previous
        // fragment.
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, tag).addToBackStack(null).commit();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawer);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawer);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer if its view is shown, then pops one fragment entry, and
        // finishes only when the back stack is empty. super.onBackPressed is never called.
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

    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedItem(position);
        }
    }
}
