package com.welsalin.pond;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Messages without a notification part are ignored.
        if (notification != null) {
            // Passes b() as the title and a() as the content, with no sound.
            NotificationHelper.showNotification(this, notification.b(), notification.a(), null);
        }
    }

    @Override
    public void b(String s) {
    }
}
