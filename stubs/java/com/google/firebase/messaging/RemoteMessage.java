/*
 * Stand-in for Firebase Cloud Messaging's message: built from the delivered extras, where the
 * notification part is the extras "notification.title" and "notification.body".
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    public static final String TITLE = "notification.title";
    public static final String BODY = "notification.body";
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** null when the message has no notification part. */
    public Notification getNotification() {
        if (!data.containsKey(TITLE) && !data.containsKey(BODY)) {
            return null;
        }
        return new Notification(data.getString(TITLE), data.getString(BODY));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }
    }
}
