/*
 * Sets up the toolbar, the account header and a five-row drawer whose clicks are routed by list
 * position. Timeline, messenger and page swap fragments inside content_frame. Followers and
 * following open FollowerActivity. Fragment swaps made from the drawer go on the back stack, so
 * Back closes the drawer first, then pops a swap, and only then finishes. The drawer toggle is
 * created in onViewCreated and then shared by the menu, post-create and configuration callbacks.
 */
package com.talsarix.comm.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import com.talsarix.comm.fragment.PageFragment;
import com.talsarix.comm.fragment.TimelineFragment;
import com.talsarix.comm.fragment.messenger.MessageFragment;
import com.talsarix.util.CircleBitmapDisplayer;
import com.talsarix.util.YoutubeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Home of the comm module after login: a navigation drawer (timeline, followers, following,
 * messenger, page) around content_frame, which starts with the timeline.
 */
public class MainActivity extends DefaultActivity {

    /**
     * These fields are package-private because MainActivity$$ViewInjector, in the same package,
     * assigns them directly.
     */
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

    /**
     * Set in onViewCreated; onOptionsItemSelected, onPostCreate and onConfigurationChanged all
     * rely on that having happened.
     */
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerAdapter navigationAdapter;
    /**
     * Default shared preferences, read for full_name and funcomm_avatar_url.
     */
    private SharedPreferences preferences;

    @Override
    protected int layout() {
        return R.layout.activity_navigation;
    }

    @Override
    public void onViewCreated() {
        linearAccount.setBackgroundColor(getResources().getColor(R.color.red_400));
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // If full_name is missing, the empty default is used, so the greeting ends with a comma
        // and a space and no name.
        username.setText(getString(R.string.hello) + ", " + preferences.getString("full_name", ""));
        // Only the greeting line of the account header is shown.
        fullName.setVisibility(View.GONE);
        description.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.fun_comm));
        // The home button is enabled so its taps reach onOptionsItemSelected, where drawerToggle
        // handles them.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Insertion order sets the list positions that selectedItem() switches on.
        navigationAdapter = new NavigationDrawerAdapter(this);
        navigationAdapter.addNavigation(new Navigation(getString(R.string.comm_timeline), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.followers), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.following), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.comm_messenger), Navigation.NavigationType.MENU));
        navigationAdapter.addNavigation(new Navigation(getString(R.string.comm_page), Navigation.NavigationType.MENU));

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mainMenu.setAdapter(navigationAdapter);
        mainMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's position is passed on unchanged; selectedItem gives it its
                // meaning.
                selectedItem(position);
            }
        });

        // R.string.empty serves as both the open and the close description for the toggle.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.empty, R.string.empty);
        // Registered as the drawer listener so the toggle's icon follows the drawer as it opens
        // and closes.
        drawerLayout.setDrawerListener(drawerToggle);

        // Not added to the back stack, so Back on the timeline finishes the module.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new TimelineFragment()).commit();

        // The avatar preference is the file name with its extension.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.no_image)
                .showImageForEmptyUri(R.drawable.no_image)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new CircleBitmapDisplayer())
                .build();
        // The stored avatar file name is appended to a fixed base path. The loaded bitmap is drawn
        // with CircleBitmapDisplayer, and no_image is shown if loading fails.
        ImageLoader.getInstance().displayImage("http://social.example/api/../" + preferences.getString("funcomm_avatar_url", ""),
                imageAccount, options);
    }

    /**
     * 0 timeline, 1 followers, 2 following, 3 messenger, 4 page. The drawer closes after every tap.
     */
    private void selectedItem(int position) {
        // Example: position 2 opens FollowerActivity with followers=false. A position above 4
        // matches no branch and only closes the drawer.
        if (position == 0) {
            replaceFragment(new TimelineFragment(), getString(R.string.comm_timeline));
        } else if (position == 1 || position == 2) {
            Intent intent = new Intent(this, FollowerActivity.class);
            // True only for row 1, which lets one activity serve both the followers and the
            // following list.
            intent.putExtra("followers", position == 1);
            startActivity(intent);
        } else if (position == 3) {
            replaceFragment(new MessageFragment(), getString(R.string.comm_messenger));
        } else if (position == 4) {
            replaceFragment(new PageFragment(), getString(R.string.comm_page));
        }
        // The drawer closes after a fragment swap and also after an activity start.
        drawerLayout.closeDrawer(drawer);
    }

    /**
     * Adds the swap to the back stack so onBackPressed() can pop it. The title is used as the
     * fragment tag.
     */
    public void replaceFragment(Fragment fragment, String title) {
        FragmentManager fragmentManager = getFragmentManager();
        // Each call adds a back-stack entry, so tapping the same row twice stacks two entries, and
        // Back pops them one at a time.
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, title).addToBackStack(null).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle consume the home button to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after the activity restores its state, so the indicator matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator to the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The order matters: an open drawer takes the first Back, a drawer swap the next one, and
        // only an empty stack finishes.
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            // The first timeline is committed without a back-stack entry, so the stack is empty
            // here and the activity ends.
            finish();
        }
    }

    /**
     * Plays a timeline's YouTube post in the YouTube player.
     */
    public void showPreviewYoutube(String youtubeId) {
        // Hands the id straight to YoutubeUtils with this activity as the context.
        YoutubeUtils.showPreviewYoutube(this, youtubeId);
    }
}
