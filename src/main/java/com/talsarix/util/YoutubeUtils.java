package com.talsarix.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

/**
 * YouTube helpers shared by the modules.
 */
public class YoutubeUtils {

    /**
     * Separate request codes tell the player result apart from the service-repair dialog result.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    /**
     * Plays the video in the YouTube app's standalone player, or offers to install the YouTube
     * service when no app can play it.
     */
    public static void showPreviewYoutube(Activity activity, String youtubeId) {
        // Start time 0 ms, autoplay on, lightbox off.
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", youtubeId, 0,
                true, false);

        if (intent != null) {
            List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                activity.startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
            } else {
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING)
                        .show();
            }
        }
    }
}
