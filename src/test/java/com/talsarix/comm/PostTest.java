/*
 * Covers the post composer for status, photo, music and video posts (type extras 0 to 3), and the
 * avatar change reached from it. open starts the composer with a status text. send idles briefly
 * and fires the toolbar's send action. post sends, waits for the screen to finish, then opens home
 * and returns the newest Timeline item. pick answers the request a click started with a temp file
 * holding the given bytes. search types into an autocomplete field, waits for a new adapter with
 * one result and chooses it, and locate gives the shadow location manager a GPS fix.
 */
package com.talsarix.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.activity.MainActivity;
import com.talsarix.comm.activity.PostActivity;
import com.talsarix.comm.entity.Media;
import com.talsarix.comm.entity.Timeline;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PostTest extends CommTest {

    /**
     * These bytes are written into picked files, and the photo test compares what the server
     * serves back with them byte for byte.
     */
    private static final byte[] PNG = new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};

    @Before
    public void andi() {
        login();
    }

    private static PostActivity open(int type, String status) {
        PostActivity screen = start(PostActivity.class, new Intent().putExtra("type", type));
        ((EditText) screen.findViewById(R.id.field_status)).setText(status);
        return screen;
    }

    private static void send(PostActivity screen) {
        // Idles for 100 ms so the toolbar menu holding action_send is set up before
        // performIdentifierAction runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
    }

    /** Sends and waits for the screen to close; returns the newest post of the timeline. */
    private static Timeline post(PostActivity screen) {
        send(screen);
        // The assert after the wait makes a composer that never finishes fail here, and not later
        // at the timeline.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        ListView list = (ListView) start(MainActivity.class).findViewById(R.id.list_status);
        // The list's count includes its header, so more than one means at least one post is
        // loaded; item 0 of the wrapped adapter is then the newest post.
        idleUntil(() -> list.getCount() > 1);
        return (Timeline) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
    }

    /** Answers the gallery (or camera) screen that the click opened with a file, and returns the file. */
    private static File pick(Activity screen, int id, byte[] bytes) throws Exception {
        // An id of 0 skips the click, for a request already started some other way, as by the
        // avatar chooser.
        if (id != 0) {
            click(screen, id);
        }
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The result is delivered to the request the click started, so it matches that request's
        // code.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private static void search(PostActivity screen, int field, String text) {
        AutoCompleteTextView view = (AutoCompleteTextView) screen.findViewById(field);
        view.setEnabled(true);
        view.setText(text);
        Object before = view.getAdapter();
        view.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // each search's results come in a new adapter
        idleUntil(() -> view.getAdapter() != before);
        assertEquals(1, view.getAdapter().getCount());
        view.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private static void locate(double latitude, double longitude) {
        LocationManager manager = (LocationManager) ChissApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and given a last known fix; the second test sets neither, so the composer
        // has no position there.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void statusPostAtANearbyPlaceFoundByName() {
        locate(-6.18, 106.82);
        PostActivity screen = open(0, "Sore di kota");
        click(screen, R.id.switch_location);
        AutoCompleteTextView place = (AutoCompleteTextView) screen.findViewById(R.id.field_location);
        idleUntil(() -> place.getAdapter().getCount() > 0);
        // Three nearby places come back once the switch is on, and searching "kota" narrows them
        // to the single place that is then chosen.
        assertEquals(3, place.getAdapter().getCount());
        search(screen, R.id.field_location, "kota");

        Timeline post = post(screen);
        assertEquals("Sore di kota", post.getStatus());
        // The chosen place's name is saved with the post, and a status post has view type 0.
        assertEquals("Kota Tua", post.getGoogleMapName());
        assertEquals(0, post.getViewType());
    }

    @Test
    public void withoutAPositionThePlaceSwitchOffersTheSettingsAndAnEmptyStatusIsRefused() {
        PostActivity screen = open(0, "");
        click(screen, R.id.switch_location);
        // With no position set, turning on the switch raises a dialog and starts no place search.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        send(screen);
        // An empty status is refused with the retry toast, and the composer stays open.
        assertEquals(screen.getString(R.string.try_again), awaitToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void photoPostUploadsThePhotoWhichTheServerGivesBack() throws Exception {
        PostActivity screen = open(1, "Foto baru");
        pick(screen, R.id.button_photo, PNG);

        Timeline post = post(screen);
        // A photo post has view type 1; fetching the media's url plus its extension from the
        // server must give back the picked bytes.
        assertEquals(1, post.getViewType());
        Media photo = post.getMedias().get(0);
        byte[] served = IOUtils.toByteArray(ConnectionUtils.get("http://social.example/api/../" + photo.getUrl() + "."
                + photo.getExtension()).getEntity().getContent());
        assertArrayEquals(PNG, served);
    }

    @Test
    public void anUploadThatIsNoImageIsRefused() throws Exception {
        PostActivity screen = open(1, "Bukan foto");
        // Bytes that are not an image are refused: the toast appears and the composer stays open.
        pick(screen, R.id.button_photo, "hello".getBytes());
        send(screen);
        assertEquals(screen.getString(R.string.try_again), awaitToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anAlbumPhotoThatCannotBeUploadedIsToldAndFreesTheScreen() throws Exception {
        PostActivity screen = open(1, "Hilang");
        click(screen, R.id.switch_create_album);
        // The file is deleted after it is picked, so the album photo cannot be uploaded; the
        // progress dialog must then be dismissed and the screen left open.
        assertTrue(pick(screen, R.id.button_photo, PNG).delete());
        send(screen);
        assertEquals(screen.getString(R.string.try_again), awaitToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void albumPostUploadsTheAlbumAndItsPhotos() throws Exception {
        PostActivity screen = open(1, "Ke pantai");
        click(screen, R.id.switch_create_album);
        ((EditText) screen.findViewById(R.id.field_album)).setText("Pantai");
        pick(screen, R.id.button_photo, PNG);
        pick(screen, R.id.button_photo, PNG);

        Timeline post = post(screen);
        // An album post has view type 2 and holds three medias for two photos, the first of them
        // bearing the album name.
        assertEquals(2, post.getViewType());
        assertEquals(3, post.getMedias().size());
        assertEquals("Pantai", post.getMedias().get(0).getName());
    }

    @Test
    public void musicPostOfATrackFoundOnSoundCloud() {
        PostActivity screen = open(2, "Dengarkan");
        search(screen, R.id.field_music, "gamelan");

        Timeline post = post(screen);
        // A music post has view type 4, not the composer type 2, and stores the track url.
        assertEquals(4, post.getViewType());
        assertEquals("https://api.soundcloud.com/tracks/101", post.getSoundCloudUrl());
    }

    @Test
    public void videoPostOfAVideoFoundOnYoutube() {
        PostActivity screen = open(3, "Tonton");
        search(screen, R.id.field_video, "live set");

        Timeline post = post(screen);
        // A video post has view type 3 and stores the chosen video's id.
        assertEquals(3, post.getViewType());
        assertEquals("gamelan02", post.getYoutubeId());
    }

    @Test
    public void profilePictureFromTheGalleryBecomesTheAvatar() throws Exception {
        PostActivity screen = open(0, "");
        click(screen, R.id.image_account);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is the gallery entry; pick with id 0 answers the request it
        // started without another click.
        shadowOf(choose).clickOnItem(1);
        pick(screen, 0, PNG);

        // The avatar path starts with "uploads/" once the server has stored the new picture,
        // unlike the "files/" path set at login.
        idleUntil(() -> prefs().getString("funcomm_avatar_url", "").startsWith("uploads/"));
        assertTrue(prefs().getString("funcomm_avatar_url", "").endsWith(".png"));
    }
}
