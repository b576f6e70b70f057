/*
 * Runs the main dashboard. Tiles open other sections with a scale-up transition, and the toolbar
 * menu offers logout and about. One tile launches an external app, or installs it from a bundled
 * APK if it is absent. In that path tvLaunch copies the asset to a randomly named cache file,
 * saves the name under funmob_file_id and starts the installer with request code 101, and
 * onActivityResult reads the same key to delete the copy. preferences is set in onViewCreated, and
 * logout, tvLaunch and onActivityResult all need it.
 */
package com.talsarix.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.gcm.RegisterGcmDevice;
import co.id.torvevia.chiss.core.util.TRANSITION_TYPE;

import com.talsarix.R;
import com.talsarix.information.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.telegram.android.MessagesController;

public class DashboardActivity extends DefaultActivity {

  /**
   * These view fields are filled by DashboardActivity$$ViewInjector and set to null again by its
   * reset.
   */
  @InjectView(R.id.toolbar) Toolbar toolbar;

  @InjectView(R.id.nav_edu) RelativeLayout navEdu;
  @InjectView(R.id.nav_page) RelativeLayout navPage;
  @InjectView(R.id.nav_shop) RelativeLayout navShop;
  @InjectView(R.id.nav_share) RelativeLayout navShare;
  @InjectView(R.id.nav_pay) RelativeLayout navPay;
  @InjectView(R.id.nav_comm) RelativeLayout navComm;
  @InjectView(R.id.nav_mob) RelativeLayout navMob;
  @InjectView(R.id.nav_travel) RelativeLayout navTravel;

  @InjectView(R.id.image_talsarix) ImageView talsarix;

  private RegisterGcmDevice registerGcmDevice;

  /**
   * Default SharedPreferences; holds funmob_file_id between tvLaunch and onActivityResult, and
   * logout clears all of it.
   */
  private SharedPreferences preferences;

  @Override protected int layout() {
    return R.layout.activity_dashboard_old;
  }

  @Override protected void onStop() {
    super.onStop();
    unregisterEvent();
  }

  @Override public void onViewCreated() {
    setSupportActionBar(toolbar);

    preferences = PreferenceManager.getDefaultSharedPreferences(this);

    // A new registration helper is created and register() called on each view creation; the
    // instance is not stored.
    RegisterGcmDevice.newInstance(this, "YOUR_GCM_SENDER_ID").register();
  }

  /**
   * The ids match those the injector binds to onClickNav, and the method dispatches on getId.
   * nav_mob goes to tvLaunch, nav_travel and nav_pay only show an under-maintenance toast, and any
   * other id does nothing.
   */
  @OnClick({
      R.id.nav_edu, R.id.nav_page, R.id.nav_share, R.id.nav_comm, R.id.nav_mob, R.id.nav_pay,
      R.id.nav_shop, R.id.nav_travel
  }) public void onClickNav(RelativeLayout imageButton) {
    if (imageButton.getId() == R.id.nav_edu) {
      // Each SplashActivity is a different class in its own package, so the full name selects the
      // section; the transition is anchored on the clicked tile.
      this.startActivity(TRANSITION_TYPE.SCALE_UP, navEdu,
          new Intent(this, com.talsarix.education.activity.SplashActivity.class));
    } else if (imageButton.getId() == R.id.nav_comm) {
      this.startActivity(TRANSITION_TYPE.SCALE_UP, navComm,
          new Intent(this, com.talsarix.comm.activity.SplashActivity.class));
    } else if (imageButton.getId() == R.id.nav_page) {
      this.startActivity(TRANSITION_TYPE.SCALE_UP, navPage,
          new Intent(this, com.talsarix.pageweb.SplashActivity.class));
    } else if (imageButton.getId() == R.id.nav_shop) {
      this.startActivity(TRANSITION_TYPE.SCALE_UP, navShop,
          new Intent(this, com.talsarix.shop.activity.SplashActivity.class));
    } else if (imageButton.getId() == R.id.nav_share) {
      this.startActivity(TRANSITION_TYPE.SCALE_UP, navShare,
          new Intent(this, com.talsarix.shareweb.SplashActivity.class));
    } else if (imageButton.getId() == R.id.nav_mob) {
      tvLaunch();
    } else if (imageButton.getId() == R.id.nav_travel) {
      Toast.makeText(this, getString(R.string.under_maintenance), Toast.LENGTH_SHORT).show();
    } else if (imageButton.getId() == R.id.nav_pay) {
      Toast.makeText(this, getString(R.string.under_maintenance), Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.image_talsarix) public void onClickImage(ImageView imageView) {
    // Only image_talsarix is bound here, so this test passes for every click that reaches the
    // method.
    if (imageView.getId() == R.id.image_talsarix) {
      this.startActivity(TRANSITION_TYPE.SCALE_UP, imageView, new Intent(this, WebActivity.class));
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.dashboard, menu);
    return true;
  }

  /**
   * Returns true for every item, so unrecognised items are also reported as handled.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_logout) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.confirm_logout);
      builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          // On confirm: clear every preference and commit synchronously, log out the messaging
          // client, then open SplashActivity. With no import, that name is this package's class.
          // finish() drops the dashboard from the back stack.
          SharedPreferences.Editor editor = preferences.edit();
          editor.clear();
          editor.commit();
          MessagesController.getInstance().performLogout(true);
          startActivity(new Intent(DashboardActivity.this, SplashActivity.class));
          finish();
        }
      });
      builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          dialog.dismiss();
        }
      });
      builder.create().show();
    } else if (item.getItemId() == R.id.action_about) {
      startActivity(new Intent(this, MainActivity.class));
    }

    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 101 is the request code tvLaunch uses for the installer. resultCode is not checked, so the
    // copy is deleted whether the install succeeded or was cancelled.
    if (requestCode == 101) {
      File storageDir = null;
      // Picks the directory by the same rules as tvLaunch, so the rebuilt path matches where the
      // APK was written.
      String state = Environment.getExternalStorageState();
      if (Environment.MEDIA_MOUNTED.equals(state)) {
        storageDir = new File(getExternalCacheDir(), "");
      } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
        storageDir = new File(getCacheDir(), "");
      } else {
        storageDir = new File(getCacheDir(), "");
      }
      // Rebuilds the copied file's path from the name tvLaunch saved.
      File deleteFile = new File(
          storageDir.getPath() + File.separator + preferences.getString("funmob_file_id", ""));
      try {
        // forceDelete throws if the file is missing or cannot be deleted; the error is only
        // printed.
        FileUtils.forceDelete(deleteFile);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void tvLaunch() {
    Intent LaunchIntent;
    PackageManager pm = getPackageManager();
    boolean app_installed = false;
    // getPackageInfo throws NameNotFoundException when the package is absent, which is how
    // installation is detected.
    try {
      pm.getPackageInfo("air.com.balepoint.ibolz.talsarix", PackageManager.GET_ACTIVITIES);
      app_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
    }
    if (app_installed) {
      // Starts the app through the launch intent the package manager provides for that package.
      LaunchIntent = getPackageManager().getLaunchIntentForPackage("air.com.balepoint.ibolz.talsarix");
      startActivity(LaunchIntent);
    } else {
      AssetManager assetManager = getAssets();
      InputStream in;
      OutputStream out;
      try {
        // The random UUID gives each copied APK its own file name, so earlier copies are never
        // overwritten.
        UUID uuid = UUID.randomUUID();

        File storageDir = null;
        String state = Environment.getExternalStorageState();
        in = assetManager.open("tv.apk");

        if (Environment.MEDIA_MOUNTED.equals(state)) {
          storageDir = new File(getExternalCacheDir(), "");
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
          storageDir = new File(getCacheDir(), "");
        } else {
          storageDir = new File(getCacheDir(), "");
        }

        // Create the storage directory if it does not exist
        if (!storageDir.exists()) {
          // A failed mkdirs is only logged; the FileOutputStream below then throws, and the catch
          // shows the try-again toast.
          if (!storageDir.mkdirs()) {
            Log.d("Folder", "failed to create directory");
          }
        }

        File funMob = new File(storageDir.getPath() + File.separator + uuid.toString());
        out = new FileOutputStream(funMob);

        IOUtils.copy(in, out);
        IOUtils.closeQuietly(in);
        IOUtils.closeQuietly(out);

        // The name is saved before the installer starts so onActivityResult can find the file.
        // Each call overwrites the key, so only the latest copy is tracked.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("funmob_file_id", uuid.toString());
        editor.commit();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the APK MIME type asks the system to open the package installer; the
        // result returns with request code 101.
        intent.setDataAndType(Uri.fromFile(funMob), "application/vnd.android.package-archive");
        startActivityForResult(intent, 101);
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
