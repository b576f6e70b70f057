/*
 * Reads a cached position through the system LocationManager and never requests updates.
 * canGetLocation has to run first, because it fills the shared location field that both getters
 * read; showSettingsAlert is the follow-up when it returns false.
 */
package com.talsarix.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.talsarix.R;

/**
 * The device's last known position, from GPS or else the network. canGetLocation() reads it;
 * getLatitude() and getLongitude() then give it (0 when there is none).
 */
public class LocationTracker {

    private final Context context;
    private final LocationManager locationManager;
    private Location location;

    public LocationTracker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean canGetLocation() {
        // Cleared first so that each call reflects the providers enabled now, never a fix kept
        // from an earlier call.
        location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // GPS is tried first, and the network is asked only when GPS is off or has no last
            // fix. For example, GPS enabled but null and network enabled with a fix gives the
            // network fix.
            if (location == null && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        return location != null;
    }

    public double getLatitude() {
        return location == null ? 0d : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0d : location.getLongitude();
    }

    /**
     * Tells that no position is known and offers the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.location_disabled)
                .setPositiveButton(R.string.location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing here reads the position again on return from settings, so
                        // canGetLocation has to be called again to see the change.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
