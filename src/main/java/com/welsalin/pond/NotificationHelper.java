/*
 * Posts one notification that opens the app's launch activity when tapped. Its channel depends on
 * whether a sound is given.
 */
package com.welsalin.pond;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import classic.puzzlegame.squarefish.R;

public class NotificationHelper {
    /**
     * MessageService calls this with a null sound.
     * From API 26 the sound belongs to the channel, so notifications with and without sound have
     * channels of their own. Tapping the notification opens the app's launch activity.
     */
    static void showNotification(Context context, CharSequence title, CharSequence content, Uri sound) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id also serves as the channel's name.
        String channelId = sound == null ? "Messages" : "Reminders";
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            // Creating a channel whose id already exists does not change its sound, so Reminders
            // keeps the sound it was first given.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        } else {
            // Before API 26 the sound is set on each notification.
            builder = new Notification.Builder(context).setSound(sound);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        // The millisecond clock cut to an int gives a new id almost every call, so notifications
        // stack rather than replace each other; two posted in the same millisecond would share an
        // id, and the second would replace the first.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
