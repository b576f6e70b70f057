/*
 * Sends one chat message through the job queue. onAdded announces the job with the chat, then
 * onRun posts the user id, name and text as a form and turns the JSON reply into a Bundle. A
 * failure reaches the same listeners as a failed event carrying the try-again text. Every event
 * this job posts carries process id 20, which lets listeners tell its events apart from those of
 * other jobs.
 */
package com.talsarix.comm.job;

import android.os.Bundle;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Chat;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends a messenger message as the user. Process 20; the execute event carries the chat, the
 * result is the message as the server keeps it (name, chat, time).
 */
public class ChatJob extends DefaultJob {
    /**
     * Sent as user_id; the chat's own name and text travel as separate form fields beside it.
     */
    private String userId;
    private Chat chat;

    public ChatJob(int priority, String userId, Chat chat) {
        super(priority);
        this.userId = userId;
        this.chat = chat;
    }

    @Override
    public void onAdded() {
        // The execute event carries the outgoing Chat object itself, so a listener has the message
        // before the server answers.
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(20, chat);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user_id", userId));
        nameValuePairs.add(new BasicNameValuePair("name", chat.getName()));
        nameValuePairs.add(new BasicNameValuePair("chat", chat.getChat()));
        HttpResponse httpResponse = ConnectionUtils.post("http://social.example/api/chat.php", nameValuePairs);
        // Only status 200 counts as success. If the body is not JSON, or lacks name, chat or time,
        // org.json throws, and that exception goes to shouldReRunOnThrowable instead of the else
        // branch.
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            Bundle bundle = new Bundle();
            bundle.putString("name", jsonObject.getString("name"));
            bundle.putString("chat", jsonObject.getString("chat"));
            // time is read as a long and stored with putLong, so listeners must read it back with
            // getLong.
            bundle.putLong("time", jsonObject.getLong("time"));
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(20, bundle);
            postEvent(onSuccessEvent);
        } else {
            // Any other status posts a failed event without throwing, so the retry path is never
            // entered for it.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(20, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(20, null);
        postEvent(onCancelEvent);
    }

    /**
     * Posts the failed event before deferring to the base class, so listeners hear of each thrown
     * failure whatever retry decision comes back.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(20, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
