/*
 * Shows a notification for each received Firebase message that carries a notification part.
 * Data-only messages and new tokens are ignored.
 */
package com.welsalin.pond;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A null sound sends it to the silent Messages channel.
        if (notification != null) {
            // Passes the title and body, with no sound.
            NotificationHelper.showNotification(this, notification.getTitle(), notification.getBody(), null);
        }
    }

    @Override
    public void onNewToken(String token) {
    }
}
