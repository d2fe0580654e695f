/*
 * Stand-in for Firebase Analytics (its servers can't be reached here): every event, with its
 * typed parameters, and every user property is written to the log under the tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.StringJoiner;
import java.util.TreeSet;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs e.g. "logEvent level_end {level=3:Integer, score=1.5:Double}", keys in order. */
    public void logEvent(String name, Bundle params) {
        StringJoiner text = new StringJoiner(", ", "logEvent " + name + " {", "}");
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                Object value = params.get(key);
                text.add(key + "=" + value + ":" + (value == null ? "null" : value.getClass().getSimpleName()));
            }
        }
        Log.i(TAG, text.toString());
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }
}
