/*
 * Sends analytics events and user properties through FirebaseAnalytics for the application from
 * AppContext.get(), returning without effect while that is null.
 */
package com.teltano.sugar;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEvents {
    public static void logEvent(String event) {
        logEventWithParams(event, null);
    }

    /**
     * Any exception from getting the instance or logging is caught and written as a warning
     * instead of reaching the caller; args may be null for an event without params.
     */
    public static void logEventWithParams(String event, Bundle args) {
        try {
            Application app = AppContext.get();
            if (app == null) {
                return;
            }
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(app);
            fa.logEvent(event, args);
        } catch (final Exception e) {
            Log.w("Stats", "error : " + e.getMessage());
        }
    }

    /**
     * Unlike the event methods, exceptions thrown here are not caught.
     */
    public static void setUserProperty(String name, String value) {
        Application app = AppContext.get();
        if (app == null) {
            return;
        }
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(app);
        fa.setUserProperty(name, value);
    }
}
