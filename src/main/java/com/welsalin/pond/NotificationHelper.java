package com.welsalin.pond;

import android.content.Context;
import android.net.Uri;

public class NotificationHelper {
    /**
     * MessageService calls this with a null sound.
     */
    static void showNotification(Context context, CharSequence title, CharSequence content, Uri sound) {
    }
}
