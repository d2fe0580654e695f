/*
 * Drives the game's start under Robolectric and checks what it leaves behind: the application and
 * Firebase set up, the activity's view tree, and Crashlytics keys for the WebView provider. It
 * also checks how calls from the game side reach the main thread. Posted work waits for the looper
 * to run, and some of it also waits for window focus or for resume, so most tests assert once
 * before idling the main looper and once after.
 */
package com.welsalin.pond;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.firebase.FirebaseApp;
import com.teltano.stats.Stats;
import com.teltano.sugar.AppContext;
import com.teltano.sugar.Sugar;
import com.teltano.sugar.SugarActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /**
     * Created, started and post-created, but neither resumed nor focused, so each test can take
     * those steps itself.
     */
    private static ActivityController<MainActivity> created() {
        return Launch.controller().create().start().postCreate(null);
    }

    @Test
    public void startsTheAppAndItsMainActivity() {
        MainActivity activity = Launch.launch();

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApp);
        assertSame(app, AppContext.get());
        // AppContext.get() returning the app shows that AppContext.onCreate ran, and the default
        // FirebaseApp it starts must be the only one.
        assertEquals(1, FirebaseApp.getApps(app).size());
        // The Adjust start is expected as the first line under its tag, and only the prefix is
        // compared because the line ends with a random adid.
        assertTrue(Launch.messages("Adjust").get(0).startsWith("started: app token YOUR_APP_TOKEN, environment production"));
        assertSame(activity, SugarActivity.instance);
        FrameLayout layout = activity.getFrameLayout();
        assertSame(layout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity.getGLSurfaceView(), layout.getChildAt(0));
        // With splitting off, a second finger's events are not sent to another child view.
        assertFalse(layout.isMotionEventSplittingEnabled());
        assertTrue(activity.getGLSurfaceView().getKeepScreenOn());
        // No provider is set here, so the keys are expected to read none and 0.0. The next test
        // sets one.
        assertEquals(List.of("setCustomKey webview_package=none", "setCustomKey webview_version=0.0"),
                Launch.messages("FirebaseCrashlytics"));
    }

    @Test
    public void reportsTheWebViewProvider() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.43";
        // This makes WebView.getCurrentWebViewPackage return the package, which is the call
        // WebViewPackages.getPackageInfo makes from API 26 on.
        ShadowWebView.setCurrentWebViewPackage(webView);
        Launch.launch();
        assertEquals(List.of("setCustomKey webview_package=com.google.android.webview",
                "setCustomKey webview_version=120.0.6099.43"), Launch.messages("FirebaseCrashlytics"));
    }

    @Test
    public void statsEventsReachTheGameOnItsThreadAndAnalytics() {
        Launch.launch();
        Bundle params = new Bundle();
        params.putInt("level", 3);
        Stats.onEvent("level_start");
        Stats.onEvent("level_end", params);
        // Nothing has reached the game yet, because the events are posted to the main looper and
        // not delivered on the calling thread.
        assertTrue(Launch.messages("Game").isEmpty());

        shadowOf(getMainLooper()).idle();
        // The bundle reaches the game as a JSON object string, and Analytics gets the same keys
        // with their types, for example level 3 as an Integer.
        assertEquals(List.of("reportSNEvent \"level_start\"", "reportSNEventWithParams \"level_end\" \"{\"level\":3}\""),
                Launch.messages("Game"));
        assertEquals(List.of("logEvent level_start {}", "logEvent level_end {level=3:Integer}"),
                Launch.messages("FirebaseAnalytics"));
    }

    @Test
    public void signInAnswerWaitsForFocus() {
        // Resumed but never given window focus, so the answers stay queued.
        ActivityController<MainActivity> controller = created().resume();
        Sugar.signInFacebook();
        Sugar.signOutFacebook();
        shadowOf(getMainLooper()).idle();
        // Even after the looper runs, the empty answers from FacebookSocialHandler are held until
        // the window gains focus.
        assertTrue(Launch.messages("Game").isEmpty());

        controller.get().onWindowFocusChanged(true);
        shadowOf(getMainLooper()).idle();
        String empty = "onFacebookSignInRsp \"\" \"\" \"\" \"\"";
        // There is one answer per call, in call order, and sign-out reports the same empty result
        // as sign-in.
        assertEquals(List.of(empty, empty), Launch.messages("Game"));
    }

    @Test
    public void queuedTasksRunInOrderOnResume() {
        ActivityController<MainActivity> controller = created();
        controller.get().onWindowFocusChanged(true);
        List<String> ran = new ArrayList<>();
        controller.get().runWhenReady(() -> ran.add("first"));
        controller.get().runWhenReady(() -> ran.add("second"));
        shadowOf(getMainLooper()).idle();
        assertTrue(ran.isEmpty());

        controller.resume();
        shadowOf(getMainLooper()).idle();
        // The tasks need resume as well as focus, and they run in the order they were added.
        assertEquals(List.of("first", "second"), ran);
    }

    @Test
    public void shareGoesToFacebookWhenInstalledElseTheChooser() {
        MainActivity activity = Launch.launch();
        // Facebook's package is not installed yet, so the send intent is wrapped in a chooser. The
        // null image path makes it plain text.
        Sugar.share(3, "Solved", "I solved it", null, "https://example.com/game");
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Solved", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I solved it https://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Once com.facebook.katana is installed, Sugar.isAppInstalled finds it, and the send
        // intent is started with that package and no chooser.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        Sugar.share(3, "Solved", "I solved it", null, "https://example.com/game");
        shadowOf(getMainLooper()).idle();
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, direct.getAction());
        assertEquals("com.facebook.katana", direct.getPackage());
    }
}
