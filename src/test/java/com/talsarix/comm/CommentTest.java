/*
 * Checks the comment screen of one post against the server: it reads the comments already there,
 * posts a new one, refuses an empty one, and shows a timestamp as relative time. Each test first
 * logs in the default account through CommTest and then opens the screen for post 12 with open.
 * open passes a non-empty list as its wait condition, and last reads the Comment of the bottom row
 * from the adapter.
 */
package com.talsarix.comm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsarix.R;
import com.talsarix.comm.activity.CommentActivity;
import com.talsarix.comm.entity.Comment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.junit.Test;
import org.ocpsoft.prettytime.PrettyTime;

public class CommentTest extends CommTest {

    private static CommentActivity open(String postId) {
        CommentActivity screen = start(CommentActivity.class, new Intent().putExtra("post_id", postId));
        ListView list = (ListView) screen.findViewById(R.id.list_comment);
        // The wait condition is a list with at least one row, so callers read the loaded comments
        // and never an empty adapter.
        idleUntil(() -> list.getCount() > 0);
        return screen;
    }

    private static Comment last(CommentActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.list_comment);
        return (Comment) list.getAdapter().getItem(list.getCount() - 1);
    }

    @Test
    public void commentsAreReadAndWritten() {
        login();
        CommentActivity screen = open("12");
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_comment)).getCount());
        assertEquals("Ayo!", last(screen).getText());

        EditText field = (EditText) screen.findViewById(R.id.field_comment);
        field.setText("Saya ikut");
        click(screen, R.id.button_post);
        // The field is emptied once the post is accepted, so a length of zero is the sign that the
        // comment went through.
        idleUntil(() -> field.getText().length() == 0);
        assertEquals("Andi Wijaya", last(screen).getName());

        // Reopening the screen loads the comments from the server again, so finding the text at
        // the bottom shows it was stored and not only added to the local list.
        assertEquals("Saya ikut", last(open("12")).getText());
    }

    @Test
    public void aCommentAtNoonIsDatedAtNoon() {
        login();
        ListView list = (ListView) open("12").findViewById(R.id.list_comment);
        LocalDateTime noon = LocalDate.now().atTime(12, 0);
        ((Comment) list.getAdapter().getItem(0)).setTimestamp(noon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The expected text is PrettyTime applied to today's noon in the system zone, so the
        // adapter must read the "yyyy-MM-dd HH:mm:ss" string as local time; getView with a null
        // view binds a fresh row from the edited item.
        assertEquals(new PrettyTime().format(Date.from(noon.atZone(ZoneId.systemDefault()).toInstant())),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_date)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        login();
        CommentActivity screen = open("12");
        click(screen, R.id.button_post);
        assertEquals(screen.getString(R.string.try_again), awaitToast());
        // The count is still the two comments first loaded, so the refused post added no row.
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_comment)).getCount());
    }
}
