package org.telegram.android;

/**
 * Stand-in for the Telegram messenger's controller (the messenger is not part of this build):
 * it only remembers whether a session is logged in.
 */
public class MessagesController {

    private static final MessagesController instance = new MessagesController();
    private boolean loggedIn = true;

    public static MessagesController getInstance() {
        return instance;
    }

    public void performLogout(boolean byUser) {
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
