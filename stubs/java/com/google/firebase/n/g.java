/*
 * Stand-in for Firebase's heartbeat store: in the app's SharedPreferences, the UTC day of the last
 * heartbeat recorded for each SDK key and for the global heartbeat.
 */
package com.google.firebase.n;

import android.content.Context;
import android.content.SharedPreferences;

public class g {
    private static final String PREFERENCES = "FirebaseHeartBeat";
    private static final String GLOBAL = "fire-global";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private final SharedPreferences preferences;

    private g(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static g a(Context context) {
        return new g(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    /** True when no heartbeat for the key is recorded on millis' UTC day; records it. */
    public synchronized boolean a(String key, long millis) {
        long day = millis / DAY_MILLIS;
        if (preferences.getLong(key, -1) == day) {
            return false;
        }
        preferences.edit().putLong(key, day).apply();
        return true;
    }

    /** The same for the global heartbeat. */
    public boolean a(long millis) {
        return a(GLOBAL, millis);
    }
}
