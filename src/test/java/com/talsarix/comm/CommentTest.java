package com.talsarix.comm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talsarix.R;
import com.talsarix.comm.activity.CommentActivity;
import com.talsarix.comm.entity.Comment;

import org.junit.Test;

public class CommentTest extends CommTest {

    private static CommentActivity open(String postId) {
        CommentActivity screen = start(CommentActivity.class, new Intent().putExtra("post_id", postId));
        ListView list = (ListView) screen.findViewById(R.id.list_comment);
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
        idleUntil(() -> field.getText().length() == 0);
        assertEquals("Andi Wijaya", last(screen).getName());

        assertEquals("Saya ikut", last(open("12")).getText());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        login();
        CommentActivity screen = open("12");
        click(screen, R.id.button_post);
        assertEquals(screen.getString(R.string.try_again), awaitToast());
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_comment)).getCount());
    }
}
