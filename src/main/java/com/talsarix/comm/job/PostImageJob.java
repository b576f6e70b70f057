package com.talsarix.comm.job;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts an uploaded photo (by its media id) with a text. The venue (name and position) may be
 * empty. Process 201; the result is the new post's id. Sent as PostStatusJob sends a status.
 */
public class PostImageJob extends PostStatusJob {
    private String mediaId;
    private String total;

    public PostImageJob(int priority, String userId, String text, String placeName, String latitude, String longitude, String mediaId, String total) {
        super(priority, 201, "http://social.example/api/post_photo.php", userId, text, placeName, latitude, longitude);
        this.mediaId = mediaId;
        this.total = total;
    }

    @Override
    protected void addParams(List<NameValuePair> nameValuePairs) {
        nameValuePairs.add(new BasicNameValuePair("media_id", mediaId));
        nameValuePairs.add(new BasicNameValuePair("total", total));
    }
}
