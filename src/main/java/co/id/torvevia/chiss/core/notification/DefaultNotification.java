/*
 * Builds and posts a system notification. The nested Builder gathers title, text, icons, time and
 * id, plus either an activity class with a parent back stack or a ready intent to open on tap.
 * build passes all of these to the private constructor, which fills a NotificationCompat builder.
 * show then posts it under the id, so a later notification with the same id replaces it.
 */
package co.id.torvevia.chiss.core.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import co.id.torvevia.chiss.core.R;

import java.util.Date;

public final class DefaultNotification {

    private final Context context;
    private final int id;
    private NotificationCompat.Builder compatBuilder;

    /**
     * Copies only context and id from the builder; everything else goes straight into
     * compatBuilder.
     */
    private DefaultNotification(Builder builder) {
        context = builder.context;
        id = builder.id;
        compatBuilder = new NotificationCompat.Builder(builder.context);
        compatBuilder.setContentTitle(builder.title);
        compatBuilder.setContentText(builder.description);
        compatBuilder.setContentInfo(builder.info);
        compatBuilder.setAutoCancel(true);
        compatBuilder.setTicker(builder.info);
        compatBuilder.setWhen(builder.time);
        compatBuilder.setSmallIcon(builder.smallIcon);
        // The large icon is decoded from a resource id, so largeIcon must name a drawable in this
        // context's resources.
        compatBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), builder.largeIcon));
        compatBuilder.setShowWhen(true);
        // The activity path needs both classes set; if pendingIntent is also set, it runs second
        // and its content intent replaces the activity one.
        if (builder.pendingActivity != null && builder.parentActivity != null) {
            setPendingActivity(builder.parentActivity,builder.pendingActivity);
        }if (builder.pendingIntent != null){
            setPendingIntent(builder.pendingIntent);
        }
    }

    private void setPendingIntent(Intent intent) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(intent);
        // The notification's id is the request code, so FLAG_UPDATE_CURRENT refreshes the extras
        // of this notification's PendingIntent only.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
        compatBuilder.setContentIntent(pendingIntent);
    }

    /**
     * Opens pendingActivity with parentActivity's declared parent chain beneath it, so Back climbs
     * that chain rather than leaving the app.
     */
    private void setPendingActivity(Class parentActivity, Class pendingActivity) {
        Intent intent = new Intent(context, pendingActivity);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(parentActivity);
        taskStackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
        compatBuilder.setContentIntent(pendingIntent);
    }

    public void show() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = compatBuilder.build();
        // Assigning rather than OR-ing leaves FLAG_AUTO_CANCEL as the only flag, and DEFAULT_ALL
        // turns on the default sound, vibration and lights.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        notificationManager.notify(id, notification);
    }

    /**
     * Defaults: both icons use the launcher icon, id is 0, and time is when the Builder was
     * created, not when show runs.
     */
    public static class Builder {

        private int smallIcon = R.drawable.ic_launcher;
        private int largeIcon = R.drawable.ic_launcher;
        private long time = new Date().getTime();
        /**
         * With the default id of 0, every notification shares one slot and one request code, so
         * each new one replaces the last.
         */
        private int id = 0;
        private Context context;
        private String info;
        private String title;
        private String description;
        private Intent pendingIntent;
        private Class parentActivity;
        private Class pendingActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * The intent is wrapped as-is in a PendingIntent, so it must carry its own target
         * component or action.
         */
        public Builder setPendingIntent(Intent pendingIntent) {
            this.pendingIntent = pendingIntent;
            return this;
        }

        public Builder setPendingActivity(Class parentActivity, Class pendingActivity) {
            this.parentActivity = parentActivity;
            this.pendingActivity = pendingActivity;
            return this;
        }

        public DefaultNotification build() {
            return new DefaultNotification(this);
        }
    }

}
