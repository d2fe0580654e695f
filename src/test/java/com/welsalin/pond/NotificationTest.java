/*
 * Checks notifications end to end. Sugar.scheduleNotification sets an alarm, and the alarm's saved
 * intent, given to GameService, posts the notification. Canceling and rescheduling work per id.
 * MessageService posts only push messages that have a notification part. The sound is read from
 * each notification's channel, because the channel decides it.
 */
package com.welsalin.pond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.teltano.sugar.Sugar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static ShadowAlarmManager alarms(MainActivity activity) {
        return shadowOf(activity.getSystemService(AlarmManager.class));
    }

    @Test
    public void scheduledNotificationIsPostedByGameService() {
        MainActivity activity = Launch.launch();
        long now = System.currentTimeMillis();
        Sugar.scheduleNotification(7, 60, "Lives full", "Come back and play", true);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(activity).getNextScheduledAlarm();
        // 60 is taken as seconds, so the trigger is at least now + 60 * 1000 = 60 000 ms.
        assertTrue(alarm.getTriggerAtMs() >= now + 60_000);

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The test hands the alarm's saved intent to GameService itself, as the alarm would do
        // when it fires. startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<GameService> service = Robolectric.buildService(GameService.class, fired).create().startCommand(0, 1);
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Lives full", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
        // Passing true for sound gives a channel with the system's default notification sound.
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI,
                notifications().getNotificationChannel(notification.getChannelId()).getSound());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // After posting, the service stops itself and does not stay started.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void cancelRemovesTheAlarmAndSchedulingAgainReplacesIt() {
        MainActivity activity = Launch.launch();
        Sugar.scheduleNotification(7, 60, "Lives full", "Come back and play", true);
        Sugar.scheduleNotification(8, 120, "Daily reward", "Your reward is waiting", true);
        Sugar.scheduleNotification(8, 180, "Daily reward", "Your reward is waiting", true);
        // There are two alarms, not three, because scheduling id 8 again replaces its earlier
        // alarm.
        assertEquals(2, alarms(activity).getScheduledAlarms().size());
        Sugar.cancelNotification(7);
        List<ShadowAlarmManager.ScheduledAlarm> left = alarms(activity).getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(Uri.parse("pond://notification/8"), shadowOf(left.get(0).operation).getSavedIntent().getData());
    }

    @Test
    public void gameServiceWithoutTheNotificationActionPostsNothing() {
        // An intent with another action, and the null intent below, must both post nothing, yet
        // the service stops itself in either case.
        GameService other = Robolectric.buildService(GameService.class, new Intent("ACTION_OTHER")).create().startCommand(0, 1).get();
        GameService none = Robolectric.buildService(GameService.class).create().get();
        // This is called directly, because startCommand would pass the intent the controller was
        // built with, not null.
        none.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertTrue(shadowOf(other).isStoppedBySelf());
        assertTrue(shadowOf(none).isStoppedBySelf());
    }

    @Test
    public void pushMessageWithANotificationPartIsPostedWithoutSound() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra(RemoteMessage.TITLE, "New puzzles")
                .putExtra(RemoteMessage.BODY, "Twenty new levels are out");
        // The title and body extras make a notification part. The data-only message below, with
        // just a level key, must post nothing.
        Robolectric.buildService(MessageService.class, message).create().startCommand(0, 1);
        Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("level", "30");
        Robolectric.buildService(MessageService.class, dataOnly).create().startCommand(0, 2);

        ShadowNotificationManager shadow = shadowOf(notifications());
        assertEquals(1, shadow.size());
        Notification notification = shadow.getAllNotifications().get(0);
        assertEquals("New puzzles", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Twenty new levels are out", notification.extras.getString(Notification.EXTRA_TEXT));
        // Unlike a scheduled notification, a push notification's channel has no sound.
        assertNull(notifications().getNotificationChannel(notification.getChannelId()).getSound());
    }
}
