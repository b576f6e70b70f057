/*
 * Runs the main screen: a toolbar, a left navigation drawer with an account header, and a content
 * frame that starts with a MainFragment. onViewCreated uses the injected views, fills the header
 * from default shared preferences, builds the two-entry menu and wires the drawer toggle. Menu
 * taps are mapped by list position to other screens and then close the drawer. Back presses close
 * the drawer, pop stacked fragments, or finish, in that order. Fragments shown through
 * replaceFragment are stacked so back can return to earlier ones, and showPreviewYoutube launches
 * the YouTube standalone player for a video id.
 */
package com.talsarix.education.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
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
import android.widget.Toast;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.drawer.Navigation;
import co.id.torvevia.chiss.core.drawer.NavigationDrawerAdapter;

import com.talsarix.R;
import com.talsarix.education.fragment.MainFragment;
import com.talsarix.information.activity.HelpActivity;
import com.talsarix.util.RoundImage;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.text.DecimalFormat;
import java.util.List;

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
    /**
     * Formats the stored balance with grouping and no decimals. For example, 1234567 becomes
     * "1,234,567" in a locale that groups with commas.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###");
    private SharedPreferences preferences;

    @Override
    protected int layout() {
        return R.layout.activity_navigation;
    }

    @Override
    public void onViewCreated() {
        linearAccount.setBackgroundColor(getResources().getColor(R.color.green_500));
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing name key gives an empty string, so the greeting still ends with ", ".
        username.setText(getString(R.string.hello) + ", " + preferences.getString("funedu_full_name", ""));

        // The balance defaults to 0 when unset, which is shown as "0".
        description.setText(decimalFormat.format(preferences.getLong("funedu_saldo", 0L)));

        fullName.setVisibility(View.GONE);

        // The toolbar has to be installed as the support action bar before the getSupportActionBar
        // calls below can configure its title and home button.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.fun_edu));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        navigationAdapter = new NavigationDrawerAdapter(this);

        // Entries must be added in this order: their list positions are what selectedItem switches
        // on, 0 for the video menu and 1 for help.
        navigationAdapters();

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mainMenu.setAdapter(navigationAdapter);
        mainMenu.setOnItemClickListener(new DrawerItemClickListener());

        // Both accessibility labels use R.string.empty. The overrides rebuild the options menu
        // whenever the drawer finishes opening or closing.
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
        drawerLayout.setDrawerListener(drawerToggle);

        // The starting content is not added to the back stack, so onBackPressed never pops it and
        // finishes instead.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new MainFragment()).commit();

        imageAccount.setImageDrawable(new RoundImage(BitmapFactory.decodeResource(getResources(), R.drawable.no_image)));
    }

    private void navigationAdapters() {
        navigationAdapter.addNavigation(new Navigation(getString(R.string.menu_edu_video),
                Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.help), Navigation.NavigationType.MENU));
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedItem(position);
        }
    }

    /**
     * Position 0 opens CategoryActivity, 1 opens HelpActivity, and 3 and 4 show a coming-soon
     * toast. Any other position does nothing except close the drawer, which happens on every tap.
     */
    private void selectedItem(int position) {
        if (position == 0) {
            startActivity(new Intent(this, CategoryActivity.class));
        } else if (position == 1) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (position == 3) {
            Toast.makeText(this, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        } else if (position == 4) {
            Toast.makeText(this, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        }

        closeDrawer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle consume the home button so it opens or closes the drawer. Any other item
        // goes to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the toggle's indicator matches whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes such as rotation on to the toggle so it can refresh its
        // indicator.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Replaces the content frame, tagging the fragment with title. The change is pushed onto the
     * back stack so onBackPressed can pop it later.
     */
    public void replaceFragment(Fragment fragment, String title) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, title).addToBackStack(null).commit();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawer);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawer);
    }

    @Override
    public void onBackPressed() {
        // Order matters: the drawer is closed first when it reports shown, then stacked fragments
        // are popped one per press, and only with an empty stack does the activity finish.
        if (drawer.isShown()) {
            closeDrawer();
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            this.finish();
        }
    }

    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    /**
     * Builds a standalone player intent for youtubeId that starts at 0 ms, with autoplay on and
     * lightbox mode off. A null intent does nothing; if no activity can handle it, the library's
     * service-missing dialog is shown with request code 2.
     */
    public void showPreviewYoutube(String youtubeId) {
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY", youtubeId, 0, true,
                false);

        if (intent != null) {
            if (canResolveIntent(intent)) {
                startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
            } else {
                // Could not resolve the intent - must need to install or update the YouTube API service.
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this, REQ_RESOLVE_SERVICE_MISSING).show();
            }
        }
    }

    /**
     * Returns true only when at least one installed activity matches the intent. A null query
     * result counts as no match.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }
}
