package com.talsarix.comm.job;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a YouTube video (its id and title) with a text. The venue (name and position) may be
 * empty. Process 204; the result is the new post's id. Sent as PostStatusJob sends a status.
 */
public class PostYoutubeJob extends PostStatusJob {
    private String youtubeId;
    private String youtubeTitle;

    public PostYoutubeJob(int priority, String userId, String text, String youtubeId, String youtubeTitle, String placeName, String latitude, String longitude) {
        super(priority, 204, "http://social.example/api/post_youtube.php", userId, text, placeName, latitude, longitude);
        this.youtubeId = youtubeId;
        this.youtubeTitle = youtubeTitle;
    }

    @Override
    protected void addParams(List<NameValuePair> nameValuePairs) {
        nameValuePairs.add(new BasicNameValuePair("youtube_video_id", youtubeId));
        nameValuePairs.add(new BasicNameValuePair("youtube_title", youtubeTitle));
    }
}
