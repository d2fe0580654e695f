/*
 * Game activity that sets up Firebase Remote Config, schedules and cancels local notifications
 * through AlarmManager, and reads config values for the base class. Alarms fire GameService with
 * the title and content as extras. Every Remote Config call is skipped when no FirebaseApp exists,
 * and the config getters then return 0 or an empty string.
 */
package com.welsalin.pond;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import classic.puzzlegame.squarefish.R;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.teltano.sugar.SugarActivity;

public class MainActivity extends SugarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the task root sets up config, and it does so before super.onCreate, so the settings
        // and defaults are requested before the base activity starts.
        if (isTaskRoot()) {
            setUpRemoteConfig();
        }
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            onTaskRootReady();
        }
    }

    private void setUpRemoteConfig() {
        // Initialize Firebase services
        if (!hasFirebaseApp()) return;

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A new fetch happens at most once per hour; within that hour fetchAndActivate uses cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Not awaited, so reads made before activation finishes see the defaults or the values
        // activated earlier.
        remoteConfig.fetchAndActivate();
    }

    /**
     * Guards each Remote Config call, since FirebaseRemoteConfig.getInstance needs the default
     * FirebaseApp.
     */
    private boolean hasFirebaseApp() {
        return !FirebaseApp.getApps(this).isEmpty();
    }

    private void onTaskRootReady() {
    }

    @Override
    public String getVersion() {
        return "1.0.2";
    }

    @Override
    public String getBuild() {
        return "5";
    }

    @Override
    public void scheduleNotification(int id, int seconds, String title, String content, boolean sound) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        // The same intent as cancelNotification's, so cancelling or scheduling the id again
        // replaces this alarm.
        Intent intent = createNotificationIntent(id);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_content", content);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The 1000L makes the product a long, so 86400 seconds gives 86,400,000 ms without int
        // overflow; RTC_WAKEUP wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pendingIntent);
    }

    @Override
    public void cancelNotification(int id) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        Intent intent = createNotificationIntent(id);
        // Extras are left out because PendingIntent matching ignores them; the action and data URI
        // are enough to find the alarm.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    private Intent createNotificationIntent(int id) {
        Intent intent = new Intent(this, GameService.class);
        intent.setAction("ACTION_NOTIFICATION");
        intent.setData(Uri.parse("pond://notification/" + id));
        return intent;
    }

    @Override
    public int getIntConfig(String key) {
        if (!hasFirebaseApp()) return 0;

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The long is cast to int, so values outside the int range are truncated; a key with no
        // value reads as 0.
        return (int) remoteConfig.getLong(key);
    }

    @Override
    public String getStringConfig(String key) {
        if (!hasFirebaseApp()) return "";

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getString(key);
    }
}
