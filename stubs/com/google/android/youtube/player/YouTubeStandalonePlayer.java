package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the YouTube Android Player API (not served here): the intent opens
 * StandalonePlayerActivity, a plain screen that names the video it would play.
 */
public class YouTubeStandalonePlayer {

    static final String EXTRA_VIDEO_ID = "video_id";
    static final String EXTRA_RESULT = "initialization_result";

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
                                           boolean autoplay, boolean lightboxMode) {
        return new Intent(activity, StandalonePlayerActivity.class).putExtra(EXTRA_VIDEO_ID, videoId);
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return YouTubeInitializationResult.UNKNOWN_ERROR;
        }
        return YouTubeInitializationResult.valueOf(intent.getStringExtra(EXTRA_RESULT));
    }
}
