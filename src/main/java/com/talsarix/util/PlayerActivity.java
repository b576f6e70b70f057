package com.talsarix.util;

import com.talsarix.R;
import com.talsarix.education.activity.VideoPlayer;

/**
 * The player WatchDialog opens: VideoPlayer's page, given the bought product's ("product_id")
 * video file at the chosen quality ("index" into video_file) as the page's "id".
 */
public class PlayerActivity extends VideoPlayer {

    @Override
    public void onViewCreated() {
        String file = getResources().getStringArray(R.array.video_file)[getIntent().getIntExtra("index", 0)];
        getIntent().putExtra("id", "http://learning-shop.example/video/" + getIntent().getStringExtra("product_id")
                + "/" + file);
        super.onViewCreated();
    }
}
