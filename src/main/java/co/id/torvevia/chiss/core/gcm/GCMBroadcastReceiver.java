/*
 * Forwards each received intent to a service whose package and class a subclass names, holding a
 * wake lock while it starts.
 */
package co.id.torvevia.chiss.core.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public abstract  class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(getPackageName(), getServiceName());
        // The service is expected to release the wake lock by calling completeWakefulIntent when
        // its work ends.
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }

    protected abstract String getPackageName();

    protected abstract String getServiceName();
}
