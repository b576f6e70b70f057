package com.talsarix.comm.job;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a SoundCloud track (its uri and title) with a text. The venue (name and position) may be
 * empty. Process 203; the result is the new post's id. Sent as PostStatusJob sends a status.
 */
public class PostSoundCloudJob extends PostStatusJob {
    private String soundCloudUri;
    private String soundCloudTitle;

    public PostSoundCloudJob(int priority, String userId, String text, String soundCloudUri, String soundCloudTitle, String placeName, String latitude, String longitude) {
        super(priority, 203, "http://social.example/api/post_soundcloud.php", userId, text, placeName, latitude, longitude);
        this.soundCloudUri = soundCloudUri;
        this.soundCloudTitle = soundCloudTitle;
    }

    @Override
    protected void addParams(List<NameValuePair> nameValuePairs) {
        nameValuePairs.add(new BasicNameValuePair("soundcloud_uri", soundCloudUri));
        nameValuePairs.add(new BasicNameValuePair("soundcloud_title", soundCloudTitle));
    }
}
