/*
 * Exercises the home timeline: paging, refresh, relative dates, likes, comments, sharing, media
 * viewers, embedded players, the image chooser and the messenger shortcut. openHome logs in,
 * starts MainActivity and takes the TimelineAdapter out of the list's HeaderViewListAdapter, then
 * waits for a first page of 10 posts. post reads an item by position. row binds a fresh view for
 * the post with a given ref id, so its clicks go through the adapter's own listeners. The second
 * page brings two more posts, 12 in all.
 */
package com.talsarix.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import co.id.torvevia.chiss.core.ChissApplication;

import com.talsarix.R;
import com.talsarix.comm.activity.CommentActivity;
import com.talsarix.comm.activity.MainActivity;
import com.talsarix.comm.activity.SearchActivity;
import com.talsarix.comm.activity.ViewImageActivity;
import com.talsarix.comm.activity.ViewPagerImageActivity;
import com.talsarix.comm.adapter.TimelineAdapter;
import com.talsarix.comm.dialog.ChooseImageDialog;
import com.talsarix.comm.entity.Timeline;
import com.talsarix.comm.fragment.TimelineFragment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.ocpsoft.prettytime.PrettyTime;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.ui.LaunchActivity;

public class TimelineTest extends CommTest {

    private MainActivity home;
    private ListView list;
    /**
     * The wrapped adapter is kept because the list's own adapter counts the header too, so
     * positions and counts here are of posts only.
     */
    private TimelineAdapter timeline;

    @Before
    public void openHome() {
        login();
        home = start(MainActivity.class);
        list = (ListView) home.findViewById(R.id.list_status);
        timeline = (TimelineAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        idleUntil(() -> timeline.getCount() == 10);
    }

    private Timeline post(int position) {
        return (Timeline) timeline.getItem(position);
    }

    /** The row of a post, bound by the app's adapter; clicks on it act as on the list. */
    private View row(String postId) {
        for (int i = 0; i < timeline.getCount(); i++) {
            if (post(i).getRefId().equals(postId)) {
                // A null convertView gives a newly bound row that shows the item's current fields.
                return timeline.getView(i, null, list);
            }
        }
        throw new AssertionError("no post " + postId);
    }

    private void scrollToEnd() {
        // Selecting the last row reaches the end of the list and loads the second page, after
        // which 12 posts are held.
        list.setSelection(list.getCount() - 1);
        idleUntil(() -> timeline.getCount() == 12);
        assertEquals(12, timeline.getCount());
    }

    @Test
    public void firstPageNewestFirstThenMoreOnScrollAndRefreshStartsAgainAtTheNewest() {
        assertEquals("12", post(0).getRefId());
        assertEquals("Budi Santoso", post(0).getName());
        // the next page arrives while the list is scrolled back up, so its end is not reached again
        ChissApplication.getInstance().getJobManager().stop();
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ChissApplication.getInstance().getJobManager().start();
        idleUntil(() -> timeline.getCount() == 12);
        // The post with ref id 1 is the oldest and closes the second page.
        assertEquals("1", post(11).getRefId());

        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Refresh drops the second page and reloads the first, with the newest post back at
        // position 0.
        toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        idleUntil(() -> timeline.getCount() == 10);
        assertEquals("12", post(0).getRefId());
        scrollToEnd();

        // The search action only starts SearchActivity from home.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(SearchActivity.class.getName(), startedBy(home).getComponent().getClassName());
    }

    @Test
    public void aPostAtNoonIsDatedAtNoon() {
        LocalDateTime noon = LocalDate.now().atTime(12, 0);
        // The held item is edited, and the row bound afterwards shows the new date.
        post(0).setTimestamp(noon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        assertEquals(new PrettyTime().format(Date.from(noon.atZone(ZoneId.systemDefault()).toInstant())),
                ((TextView) row("12").findViewById(R.id.text_date)).getText().toString());
    }

    @Test
    public void likeAndUnlikeChangeTheCountOnTheServer() {
        TextView like = (TextView) row("12").findViewById(R.id.text_like_link);
        assertEquals(home.getString(R.string.like), like.getText().toString());
        like.performClick();
        // The flag is set once the server answers, and the count of 2 includes this like.
        idleUntil(() -> post(0).isLike());
        assertEquals(2, post(0).getTotalLike());

        ((TextView) row("10").findViewById(R.id.text_like_link)).performClick();
        // Post 10 sits at position 2 and is liked at the start, so its click unlikes it and takes
        // the count to 0.
        idleUntil(() -> !post(2).isLike());
        assertEquals(0, post(2).getTotalLike());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_refresh, 0);
        // After the refresh the items come from the server again, so the states checked below show
        // that both changes were stored, and the row of post 12 reads liked.
        idleUntil(() -> timeline.getCount() == 10);
        assertTrue(post(0).isLike());
        assertEquals(2, post(0).getTotalLike());
        assertFalse(post(2).isLike());
        assertEquals(home.getString(R.string.liked),
                ((TextView) row("12").findViewById(R.id.text_like_link)).getText().toString());
    }

    @Test
    public void commentLinkOpensTheCommentsOfThePost() {
        row("12").findViewById(R.id.text_comment_link).performClick();
        Intent comments = startedBy(home);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("12", comments.getStringExtra("post_id"));
        // The row's comment count for post 12 is 2, the number of comments the comment test finds
        // on it.
        assertEquals("2", ((TextView) row("12").findViewById(R.id.text_comment)).getText().toString());
    }

    @Test
    public void shareSendsTheTextOrTheImages() {
        row("12").findViewById(R.id.text_share_link).performClick();
        // Share starts a chooser whose own intent sits under EXTRA_INTENT: a text post shares its
        // status, a photo post one stream, and an album several streams.
        Intent text = startedBy(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Akhir pekan!", text.getStringExtra(Intent.EXTRA_TEXT));

        row("3").findViewById(R.id.text_share_link).performClick();
        Intent image = startedBy(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("http://social.example/api/../files/3.png"), image.getParcelableExtra(Intent.EXTRA_STREAM));

        row("6").findViewById(R.id.text_share_link).performClick();
        Intent album = startedBy(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, album.getAction());
        ArrayList<Uri> uris = album.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // uris.get(2) is the third uri of the album share.
        assertEquals(Uri.parse("http://social.example/api/../files/6.png"), uris.get(2));
    }

    @Test
    public void photoOpensFullScreenAndAlbumPagesItsPhotos() {
        row("3").findViewById(R.id.photo).performClick();
        Intent photo = startedBy(home);
        assertEquals("http://social.example/api/../files/3.png", photo.getStringExtra("url"));
        ViewImageActivity image = start(ViewImageActivity.class, photo);
        View progress = image.findViewById(R.id.progressBar);
        // The progress bar is gone once the viewer has finished loading the image.
        idleUntil(() -> progress.getVisibility() == View.GONE);

        row("6").findViewById(R.id.photo).performClick();
        // Position 1 is added to the started intent, and the album viewer opens on that page of
        // its two photos.
        ViewPagerImageActivity album = start(ViewPagerImageActivity.class, startedBy(home).putExtra("position", 1));
        assertEquals("Liburan di Bali", album.getSupportActionBar().getTitle());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) album.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void youtubePostShowsItsTitleAndPlaysInThePlayerAndSoundCloudPostEmbedsThePlayer() {
        View youtube = row("11");
        // The video's title arrives after the first bind, so the row is bound again once post(1)
        // holds it.
        idleUntil(() -> post(1).getYoutube() != null);
        assertEquals("Nasi goreng recipe", ((TextView) row("11").findViewById(R.id.text_youtube_title)).getText().toString());
        youtube.findViewById(R.id.photo).performClick();
        Intent player = startedBy(home);
        assertEquals("com.google.android.youtube.player.StandalonePlayerActivity", player.getComponent().getClassName());
        assertEquals("recipe03", player.getStringExtra("video_id"));

        WebView soundCloud = (WebView) row("5").findViewById(R.id.webview);
        // The SoundCloud row loads HTML into its WebView that contains the widget url with the
        // track url encoded.
        assertTrue(shadowOf(soundCloud).getLastLoadData().data
                .contains("https://w.soundcloud.com/player/?url=https%3A%2F%2Fapi.soundcloud.com%2Ftracks%2F101"));
    }

    @Test
    public void theImageChooserShowsAndItsGalleryEntryOpensTheGallery() {
        TimelineFragment fragment = (TimelineFragment) home.getFragmentManager().findFragmentById(R.id.content_frame);
        ChooseImageDialog.newInstance(0, fragment, home.getFragmentManager()).show("choose_image");
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the chooser dialog starts an ACTION_GET_CONTENT intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Intent.ACTION_GET_CONTENT, startedBy(home).getAction());
    }

    @Test
    public void messageShortcutOpensTheMessenger() {
        home.findViewById(R.id.linear_message).performClick();
        // The message shortcut starts LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), startedBy(home).getComponent().getClassName());
    }
}
