package com.teltano.sugar;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.firebase.FirebaseApp;

/**
 * The game's Application. It keeps itself for get() and starts the default FirebaseApp, which on a
 * device Firebase's own content provider would start.
 */
public class AppContext extends Application {
    private static AppContext instance;

    /**
     * The running application, or null before its onCreate.
     */
    public static Application get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }

    /**
     * Starts Adjust for this app with its app token and environment ("sandbox" or "production").
     */
    protected void initialize(String appToken, String environment) {
        Adjust.onCreate(new AdjustConfig(this, appToken, environment));
    }
}
