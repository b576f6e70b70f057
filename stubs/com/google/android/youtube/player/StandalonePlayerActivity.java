package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the YouTube app's player screen: shows the id of the video it was asked to play and
 * returns SUCCESS.
 */
public class StandalonePlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("YouTube " + getIntent().getStringExtra(YouTubeStandalonePlayer.EXTRA_VIDEO_ID));
        setContentView(text);
        setResult(RESULT_OK, getIntent().putExtra(YouTubeStandalonePlayer.EXTRA_RESULT,
                YouTubeInitializationResult.SUCCESS.name()));
    }
}
