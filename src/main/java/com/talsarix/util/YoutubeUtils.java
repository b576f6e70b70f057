package com.talsarix.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import co.id.torvevia.chiss.core.ChissApplication;

import com.talsarix.comm.job.YoutubeDataJob;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

/**
 * YouTube helpers: play a video in the YouTube app's player, and fetch a video's data (oEmbed).
 */
public class YoutubeUtils {

    /**
     * Separate request codes tell the player result apart from the service-repair dialog result.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    public static void showPreviewYoutube(Activity activity, String youtubeId) {
        // Start time 0 ms, autoplay on, lightbox off.
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", youtubeId, 0, true,
                false);

        // A null intent does nothing: no player, no dialog.
        if (intent != null) {
            List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                activity.startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
            } else {
                // Could not resolve the intent - must need to install or update the YouTube API service.
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING).show();
            }
        }
    }

    /**
     * Queues the oEmbed fetch of a video shown at a timeline position; process 25 answers.
     */
    public static void youtubeRequestData(String youtubeId, int position) {
        ChissApplication.getInstance().addJobInBackground(new YoutubeDataJob(1000, youtubeId, position));
    }
}
