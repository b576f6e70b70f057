/*
 * Registers the device for Google Cloud Messaging once and keeps the registration id in default
 * shared preferences under gcm_id. register checks Play Services first, then runs the blocking
 * registration on a background thread, and on the main thread saves any non-empty id. Once an id
 * is stored, later register calls do nothing.
 */
package co.id.torvevia.chiss.core.gcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class RegisterGcmDevice {

    private Activity activity;
    private GoogleCloudMessaging gcm;
    private String appId;
    private String registrationId;

    public static RegisterGcmDevice newInstance(Activity activity, String appId){
        RegisterGcmDevice registerGcmDevice = new RegisterGcmDevice();
        registerGcmDevice.setActivity(activity);
        registerGcmDevice.setAppId(appId);
        return registerGcmDevice;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    public void register() {
        // A stored gcm_id counts as already registered, so registration only happens when the key
        // is absent.
        if (checkPlayServices() && !PreferenceManager.getDefaultSharedPreferences(getActivity()).contains("gcm_id")){
            registerDevice(appId);
        }
    }

    private boolean checkPlayServices() {
        // Returns true only on SUCCESS; a recoverable error shows Google's fix-it dialog with
        // request code 9000, and any other error fails silently.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        boolean isAvailable = false;
        if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, activity, 9000);
                dialog.show();
            }
        }else {
            isAvailable = true;
        }
        return isAvailable;
    }

    private void registerDevice(final String appId) {
        // gcm.register does network I/O and must stay off the main thread, so it runs in
        // doInBackground.
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                try{
                    // The GoogleCloudMessaging instance is cached in the field after the first
                    // call.
                    if(gcm == null)
                        gcm = GoogleCloudMessaging.getInstance(activity);
                    registrationId = gcm.register(appId);
                }catch (IOException ie){
                    ie.printStackTrace();
                }
                return registrationId;
            }

            @Override
            protected void onPostExecute(String s) {
                // Null and empty ids are not stored, which keeps gcm_id absent so a later register
                // call retries.
                if(s!= null && !"".equalsIgnoreCase(s)){
                    Log.e("device id",s+" aa");
                    storeRegistrationId(s);
                }
            }
        }.execute();
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    private String getAppId() {
        return appId;
    }

    private void storeRegistrationId(String registerId) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("gcm_id", registerId);
        // commit writes synchronously on the main thread before returning.
        edit.commit();
    }

}
