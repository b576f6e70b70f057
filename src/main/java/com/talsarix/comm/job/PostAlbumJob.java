package com.talsarix.comm.job;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts an album whose photos are all uploaded, with a text. The venue (name and position) may be
 * empty. Process 202; the result is the new post's id. Sent as PostStatusJob sends a status.
 */
public class PostAlbumJob extends PostStatusJob {
    private String albumId;
    private String total;

    public PostAlbumJob(int priority, String userId, String text, String placeName, String latitude, String longitude, String albumId, String total) {
        super(priority, 202, "http://social.example/api/post_album.php", userId, text, placeName, latitude, longitude);
        this.albumId = albumId;
        this.total = total;
    }

    @Override
    protected void addParams(List<NameValuePair> nameValuePairs) {
        nameValuePairs.add(new BasicNameValuePair("album_id", albumId));
        nameValuePairs.add(new BasicNameValuePair("total", total));
    }
}
