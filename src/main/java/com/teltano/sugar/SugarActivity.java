/*
 * Cocos2dx-based activity that the static Sugar bridge reaches through the instance field, which
 * onCreate sets only for a task-root activity and onDestroy clears. It holds social handlers keyed
 * by platform number plus a default handler, passes each activity result to every registered
 * handler, fetches the advertising id in the background and records the WebView package in
 * Crashlytics keys. Callbacks bound for the GL thread go through runWhenReady, which queues them
 * in pendingTasks until the activity is both resumed and window-focused; onResume and
 * onWindowFocusChanged flush that queue. Subclasses supply version, build, config and notification
 * methods.
 */
package com.teltano.sugar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;

import social.share.handler.FacebookSocialHandler;
import social.share.handler.SocialHandler;

import webview.support.WebViewPackages;

import com.adjust.sdk.Adjust;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("Registered")
public abstract class SugarActivity extends Cocos2dxActivity {
    /**
     * onDestroy clears this only while it still points at the activity being destroyed, so another
     * activity that set it later keeps its reference.
     */
    public static SugarActivity instance;
    /**
     * Keyed by platform number; a missing key makes getHandler return null.
     */
    private SparseArray<SocialHandler> handlers = new SparseArray<>();
    private SocialHandler defaultHandler;
    /**
     * Written by FetchAdIdTask on its background thread and read through getAdId; stays null until
     * that succeeds.
     */
    private String adId;

    public abstract String getVersion();
    public abstract String getBuild();
    public abstract int getIntConfig(String name);
    public abstract void scheduleNotification(int id, int delaySeconds, String title, String text, boolean bigIcon);
    public abstract void cancelNotification(int id);
    public abstract String getStringConfig(String name);

    protected boolean resumed;
    protected boolean windowFocused;
    /**
     * Tasks waiting for the activity to be both resumed and focused, in the order they were added.
     */
    private ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Static, so the task holds no implicit reference to an activity; the activity arrives as the
     * sole execute argument. An id is stored only when limited ad tracking is off, and any
     * exception is logged at debug level, leaving adId null.
     */
    private static class FetchAdIdTask extends AsyncTask<SugarActivity, Void, Void> {
        @Override
        protected Void doInBackground(SugarActivity... args) {
            try {
                SugarActivity instance = args[0];
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(instance);
                if (!info.isLimitAdTrackingEnabled()) {
                    instance.adId = info.getId();
                }
            } catch (Exception e) {
                Log.d("GoogleAdId", "Failed to get ad id:" + e.getMessage());
            }
            return null;
        }
    }

    public SocialHandler getHandler(int platform) {
        return handlers.get(platform);
    }

    public SocialHandler getDefaultHandler() { return defaultHandler; }

    public String getAdId() {
        return adId;
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    /**
     * Falls back to "none" and "0.0" when no WebView package is found; an IllegalStateException
     * from Crashlytics is logged and otherwise ignored.
     */
    private void reportWebViewVersion() {
        PackageInfo webViewPkg = WebViewPackages.getPackageInfo(this);
        String pkgName = "none";
        String pkgVersion = "0.0";
        if (webViewPkg != null) {
            pkgName = webViewPkg.packageName;
            pkgVersion = webViewPkg.versionName;
        }
        try {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.setCustomKey("webview_package", pkgName);
            instance.setCustomKey("webview_version", pkgVersion);
        } catch (IllegalStateException e) {
            Log.d("SugarActivity", e.getMessage());
        }
    }

    public void triggerHaptic() {
        View view = getFrameLayout();
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Finds the test suite class by name at runtime and calls its static launch with this activity
     * as the Context; if the class or method is missing, the exception is printed and nothing
     * opens.
     */
    public void showMediationTestSuite()
    {
        runOnUiThread(() -> {
            try
            {
                Class<?> mediationTestSuiteClass = Class.forName("com.google.android.ads.mediationtestsuite.MediationTestSuite");
                Method methodLaunch = mediationTestSuiteClass.getMethod("launch", Context.class);
                methodLaunch.invoke(null, this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * Vibrates for 250 ms; from API 26 on, a one-shot effect also sets amplitude 40 on the 1 to
     * 255 scale.
     */
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(250, 40));
        } else {
            vibrator.vibrate(250);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < handlers.size(); i++) {
            int tag = handlers.keyAt(i);
            SocialHandler handler = handlers.get(tag);
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A non-root activity returns right after super.onCreate, skipping all setup below, so
     * instance keeps pointing at whichever activity set it before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        instance = this;
        // Turns off motion-event splitting and multi-touch on the game view and keeps the screen
        // on while that view is shown.
        mFrameLayout.setMotionEventSplittingEnabled(false);
        getGLSurfaceView().setMultipleTouchEnabled(false);
        getGLSurfaceView().setKeepScreenOn(true);
        defaultHandler = new FacebookSocialHandler(this);
        new FetchAdIdTask().execute(this);
        reportWebViewVersion();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        flushPendingTasks();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
        if (hasFocus) {
            flushPendingTasks();
        }
    }

    public void consumePurchase(String sku) {
    }

    public void pay(String sku) {
    }

    public String getPrice(String sku) {
        return null;
    }

    public void restorePurchase() {
    }

    public String getAdjustId() {
        return Adjust.getAdid();
    }

    /**
     * Formats as label, space, version name and the version code in parentheses, e.g. "MyGame
     * 1.2(34)"; the empty string on lookup failure.
     */
    @SuppressLint("DefaultLocale")
    public String getAppVersionInfo() {
        try {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return String.format("%s %s(%d)", appInfo.loadLabel(pm), packageInfo.versionName, packageInfo.versionCode);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void reportFacebookSignIn(String accessId, String name, String email, String icon) {
        runWhenReady(() -> Sugar.onFacebookSignInRsp(accessId, name, email, icon));
    }

    /**
     * Runs task on the GL thread now when resumed and focused; otherwise it waits in pendingTasks.
     * For example, a task arriving while paused is queued and posted by the flush in onResume if
     * focus is already held, or else on the next focus gain.
     */
    public void runWhenReady(Runnable task) {
        if (resumed && windowFocused) {
            runOnGLThread(task);
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * Posts queued tasks in arrival order and then empties the list; if either flag is false the
     * queue is left for the next resume or focus gain.
     */
    private void flushPendingTasks() {
        if (resumed && windowFocused) {
            for (Runnable task : pendingTasks) {
                runOnGLThread(task);
            }
            pendingTasks.clear();
        }
    }
}
