/*
 * Stand-in for the Adjust attribution SDK (an ad service, not rebuilt here): started once with its
 * config, it makes a random adid and writes what it tracks to the log under the tag "Adjust".
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static volatile String adid;

    public static synchronized void onCreate(AdjustConfig config) {
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        Log.i(TAG, "started: app token " + config.appToken + ", environment " + config.environment + ", adid " + adid);
    }

    /** The adid of the started SDK; null before it starts. */
    public static String getAdid() {
        return adid;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event.eventToken);
    }
}
