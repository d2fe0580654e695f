/*
 * Application class that initializes the AppContext base with a token and an environment name.
 */
package com.welsalin.pond;

import com.teltano.sugar.AppContext;

public class GameApp extends AppContext {
    @Override
    public void onCreate() {
        super.onCreate();
        initialize("YOUR_APP_TOKEN", "production");
    }
}
