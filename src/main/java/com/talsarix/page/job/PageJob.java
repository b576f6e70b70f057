/*
 * Downloads one member's full page and posts it under process id 31. onRun fills a Page with the
 * header fields, the nested "about" object and the "galleries" and "links" arrays, in that order;
 * any missing key throws and the run ends in shouldReRunOnThrowable rather than posting a partial
 * page. onAdded, onCancel and shouldReRunOnThrowable post the queued, cancelled and failed events
 * that a screen filters by id.
 */
package com.talsarix.page.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.page.entity.About;
import com.talsarix.page.entity.Gallery;
import com.talsarix.page.entity.Link;
import com.talsarix.page.entity.Page;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page (about, gallery and video links) by its user id and reports it through events
 * with process id 31. The page's refId is the user id asked for, which is the favorite's key.
 */
public class PageJob extends DefaultJob {

    /**
     * Sent as given in the query string, and later copied into the result's refId.
     */
    private String userId;

    public PageJob(int priority, String userId) {
        super(priority);

        this.userId = userId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(31, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        HttpResponse response = ConnectionUtils.get("http://page.app.example/api/page.php?user_id=" + userId);

        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            Page page = new Page();
            // The refId is the id asked for, not a value read from the reply, so it matches the
            // key a favorite is stored under.
            page.setRefId(userId);
            page.setNickname(resultJson.getString("nickname"));
            page.setName(resultJson.getString("name"));
            page.setDescription(resultJson.getString("description"));
            page.setImageUrl(resultJson.getString("image"));

            // The "about" object is required; getJSONObject throws if it is absent or not an
            // object.
            JSONObject aboutJson = resultJson.getJSONObject("about");
            About about = new About();
            about.setArticle1(aboutJson.getString("article_1"));
            about.setArticle2(aboutJson.getString("article_2"));
            about.setImage(aboutJson.getString("image"));
            page.setAbout(about);

            List<Gallery> galleries = new ArrayList<>();
            JSONArray galleryArray = resultJson.getJSONArray("galleries");
            // Images keep the server's order, which the gallery viewer's tap index relies on; an
            // empty array gives an empty list, never null.
            for (int i = 0; i < galleryArray.length(); i++) {
                JSONObject gallery = galleryArray.getJSONObject(i);

                Gallery item = new Gallery();
                item.setUrl(gallery.getString("url"));
                item.setCaption(gallery.getString("caption"));

                galleries.add(item);
            }
            page.setGalleries(galleries);

            List<Link> links = new ArrayList<>();
            JSONArray linkArray = resultJson.getJSONArray("links");
            // Links follow the same rule: server order, and an empty list when the array is empty.
            for (int i = 0; i < linkArray.length(); i++) {
                JSONObject link = linkArray.getJSONObject(i);

                Link item = new Link();
                item.setTitle(link.getString("title"));
                item.setVideoUrl(link.getString("video_url"));

                links.add(item);
            }
            page.setLinks(links);

            Event.OnSuccessEvent<Page> onSuccessEvent =
                    new Event.OnSuccessEvent<>(31, page);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(31,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(31, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected int getRetryLimit() {
        // The job queue checks each run count against this limit, so a throwing fetch is not
        // repeated.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        throwable.printStackTrace();
        // Posted before the base class decides on a rerun, so the screen sees a failure for every
        // throwing run.
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(31,
                        getContext().getString(R.string.try_again));

        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
