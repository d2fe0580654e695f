/*
 * Sends each analytics event to two sinks: the Sugar report, run on the game's GL thread, and
 * FirebaseEvents, called at once on the caller's thread.
 */
package com.teltano.stats;

import android.os.Bundle;

import com.teltano.sugar.DeviceUtils;
import com.teltano.sugar.FirebaseEvents;
import com.teltano.sugar.Sugar;
import com.teltano.sugar.SugarActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Supposed to be used as a Facade for all analytics.
 */
public class Stats {
    public static void onEvent(final String eventId) {
        runOnGameThread(() -> Sugar.reportSNEvent(eventId));
        FirebaseEvents.logEvent(eventId);
    }

    public static void onEvent(final String eventId, Bundle param) {
        runOnGameThread(() -> Sugar.reportSNEventWithParams(eventId, DeviceUtils.bundleToJson(param)));
        FirebaseEvents.logEventWithParams(eventId, param);
    }

    private static void runOnGameThread(Runnable runnable) {
        Cocos2dxActivity activity = SugarActivity.instance;
        // With no live activity the Sugar report is dropped, while the Firebase event is still
        // logged.
        if (activity == null) return;
        activity.runOnGLThread(runnable);
    }
}
