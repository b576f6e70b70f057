/*
 * Fetches one page of a user's personal timeline over HTTPS and reports the outcome as events
 * tagged 217. onAdded announces the job. onRun builds the query from the token, limit and page; on
 * status 200 it hands the body to readPosts and posts the parsed list as a success event, and any
 * other status posts a failure carrying the try_again string. onRun catches no exceptions from the
 * request or the parsing, so they reach shouldReRunOnThrowable, which posts a failure and then
 * defers to the base retry decision.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Media;
import com.talsarix.comm.entity.Timeline;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelinePersonalJob extends DefaultJob {
    /**
     * These are the query inputs, fixed at construction. The token is URL-encoded on each run, and
     * limit and page are appended as plain decimal numbers.
     */
    private String token;
    private int page;
    private int limit;
    public TimelinePersonalJob(int priority, int limit, int page, String token) {
        super(priority);
        this.token = token;
        this.limit = limit;
        this.page = page;
    }

    @Override
    public void onAdded() {
        // Posted as soon as the queue accepts the job, before any network work. The same 217 tag
        // also marks this job's success, failure and cancel events.
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(217, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // With limit 10 and page 2 the query ends in l=10&p=2. Encoding the token keeps characters
        // such as & or = inside it from splitting the query. A null token makes URLEncoder.encode
        // throw, and that goes to shouldReRunOnThrowable.
        String url = "https://social.example/api/timeline_personal.php?t=" + URLEncoder.encode(token, "UTF-8") + "&l=" + limit + "&p=" + page;
        HttpResponse httpResponse = ConnectionUtils.get(url);
        // Only an exact 200 counts as success. Any other code, including other 2xx codes, posts a
        // failure without reading the body.
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            HttpEntity entity = httpResponse.getEntity();
            String responseBody = ConnectionUtils.convertEntityToString(entity);
            // A malformed body or a missing key makes readPosts throw JSONException. onRun does
            // not catch it, so no success event is posted for that run.
            List<Timeline> timelines = readPosts(responseBody);
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(217, timelines);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(217, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    /** Reads the posts of a timeline page; TimelineJob reads its page with it too. */
    static List<Timeline> readPosts(String responseBody) throws JSONException {
        // The body must be a JSON object whose posts array holds one object per post. An empty
        // array yields an empty list rather than an error.
        JSONObject jsonObject = new JSONObject(responseBody);
        JSONArray jsonArray = jsonObject.getJSONArray("posts");
        List<Timeline> timelines = new ArrayList<Timeline>();
        for (int x = 0; x < jsonArray.length(); x++) {
            JSONObject postObject = jsonArray.getJSONObject(x);
            Timeline timeline = new Timeline();
            // getString throws JSONException when a key is absent. Every author and post field
            // read here must therefore be present in each post, or the whole page fails.
            timeline.setName(postObject.getString("name"));
            timeline.setAccountId(postObject.getString("id"));
            timeline.setAvatarExtension(postObject.getString("avatar_extension"));
            timeline.setAvatarId(postObject.getString("avatar_id"));
            timeline.setAvatarUrl(postObject.getString("avatar_url"));
            timeline.setViewType(0);
            JSONObject postInfoObject = postObject.getJSONObject("post");
            timeline.setRefId(postInfoObject.getString("id"));
            timeline.setStatus(postInfoObject.getString("text"));
            timeline.setMediaId(postInfoObject.getString("media_id"));
            timeline.setRecipientId(postInfoObject.getString("recipient_id"));
            timeline.setSoundCloudTitle(postInfoObject.getString("soundcloud_title"));
            timeline.setSoundCloudUrl(postInfoObject.getString("soundcloud_uri"));
            // seen, likes and comments arrive as strings and go through Integer.parseInt, which
            // throws NumberFormatException on non-numeric text. is_like becomes true only for the
            // text true in any letter case; anything else reads as false.
            timeline.setSeen(Integer.parseInt(postInfoObject.getString("seen")));
            timeline.setYoutubeId(postInfoObject.getString("youtube_video_id"));
            timeline.setYoutubeTitle(postInfoObject.getString("youtube_title"));
            timeline.setTimestamp(postInfoObject.getString("timestamp"));
            timeline.setActivityText(postInfoObject.getString("activity_text"));
            timeline.setGoogleMapName(postInfoObject.getString("google_map_name"));
            timeline.setLinkTitle(postInfoObject.getString("link_title"));
            timeline.setLinkUrl(postInfoObject.getString("link_url"));
            timeline.setPostId(postInfoObject.getString("post_id"));
            timeline.setTotalLike(Integer.parseInt(postInfoObject.getString("likes")));
            timeline.setLike(Boolean.parseBoolean(postInfoObject.getString("is_like")));
            timeline.setTotalComment(Integer.parseInt(postInfoObject.getString("comments")));
            timeline.setTimelineId(postInfoObject.getString("timeline_id"));
            // The medias array is required as well. Each entry becomes a Media whose view type
            // follows its type field, compared ignoring case: photo gives 1, album gives 2, and
            // any other value gives 0.
            JSONArray mediasArray = postObject.getJSONArray("medias");
            List<Media> medias = new ArrayList<Media>();
            for (int y = 0; y < mediasArray.length(); y++) {
                JSONObject mediaObject = mediasArray.getJSONObject(y);
                Media media = new Media();
                media.setRefId(mediaObject.getString("id"));
                media.setUrl(mediaObject.getString("url"));
                media.setExtension(mediaObject.getString("extension"));
                media.setName(mediaObject.getString("name"));
                media.setDescription(mediaObject.getString("description"));
                media.setAlbumId(mediaObject.getString("album_id"));
                if (mediaObject.getString("type").equalsIgnoreCase("photo")) {
                    media.setViewType(1);
                } else if (mediaObject.getString("type").equalsIgnoreCase("album")) {
                    media.setViewType(2);
                } else {
                    media.setViewType(0);
                }
                medias.add(media);
            }
            timeline.setMedias(medias);
            // The post's view type replaces the 0 set above and is chosen in order of precedence.
            // One media gives 1, and two or more give 2. With no media, a non-empty
            // youtube_video_id gives 3; otherwise a non-empty soundcloud_uri gives 4; otherwise
            // the result is 0. A post with one photo and a video id therefore gets 1, because
            // media is checked first.
            if (!medias.isEmpty()) {
                if (medias.size() == 1) {
                    timeline.setViewType(1);
                } else if (medias.size() > 1) {
                    timeline.setViewType(2);
                }
            } else if (timeline.getYoutubeId() != null && !"".equalsIgnoreCase(timeline.getYoutubeId())) {
                timeline.setViewType(3);
            } else if (timeline.getSoundCloudUrl() != null && !"".equalsIgnoreCase(timeline.getSoundCloudUrl())) {
                timeline.setViewType(4);
            } else {
                timeline.setViewType(0);
            }
            timelines.add(timeline);
        }
        return timelines;
    }

    @Override
    protected void onCancel() {
        // Posts a cancel event with the job's tag and no payload.
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(217, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Posts a failure for each throwable that escapes onRun, then leaves it to the base class
        // whether another run happens.
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(217, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // Caps this job's run count in the job queue at one.
        return 1;
    }
}
