/*
 * Checks the static Sugar bridge against a launched MainActivity. It covers device and app facts,
 * network state, remote config, Firebase and Adjust events, the ad id, haptics, zipped assets,
 * links opened in other apps, and the switched-off ads and purchases. Calls that start an activity
 * are posted to the UI thread, so startedBy runs the main looper before it reads what was started.
 */
package com.welsalin.pond;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.teltano.sugar.Sugar;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class SugarTest {
    /**
     * The package of the app under test, used for isAppInstalled and for rateApp's market link.
     */
    private static final String PACKAGE = "classic.puzzlegame.squarefish";

    /**
     * A resolvable activity in the given package, so ShadowPackageManager can answer intent
     * queries with it.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void appAndDeviceFacts() {
        Launch.launch();
        assertEquals("1.0.2", Sugar.getVersion());
        assertEquals("5", Sugar.getBuild());
        assertEquals(PACKAGE, Sugar.getPackage());
        assertEquals("googleplay", Sugar.getChannel());
        assertEquals(Locale.getDefault().getCountry(), Sugar.getCountry());
        assertEquals(TimeZone.getDefault().getID(), Sugar.getTimeZone());
        // The OS version is the API level as a string, such as "28", not the release name.
        assertEquals("" + Build.VERSION.SDK_INT, Sugar.getOsVersion());
        assertTrue(Sugar.isAppInstalled(PACKAGE));
        assertFalse(Sugar.isAppInstalled("com.example.absent"));
    }

    @Test
    public void deviceModelNamesTheMakerOnce() {
        Launch.launch();
        // Traced: for maker acme and model "acme phone x1", the model starts with the maker, so
        // each word is capitalised. For "X1" it does not, so the capitalised maker goes in front.
        // For maker Acme and model "acme X1", the case-sensitive prefix test fails, so the result
        // is "Acme acme X1".
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme phone x1");
        assertEquals("Acme Phone X1", Sugar.getModel());
        ShadowBuild.setModel("X1");
        assertEquals("Acme X1", Sugar.getModel());
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("acme X1");
        assertEquals("Acme acme X1", Sugar.getModel());
    }

    @Test
    public void networkStatusIsWifiMobileOrOffline() {
        MainActivity activity = Launch.launch();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Only the active network counts: a connected Wi-Fi network gives "wifi", a connected
        // mobile one gives "mobile", and a disconnected one gives "offline".
        assertEquals("wifi", Sugar.getNetworkStatus());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("mobile", Sugar.getNetworkStatus());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("offline", Sugar.getNetworkStatus());
    }

    @Test
    public void remoteConfigGivesTheDefaults() {
        Launch.launch();
        // The values are the defaults, and an unknown key gives 0 or the empty string, not null or
        // an error.
        assertEquals(100, Sugar.getIntConfig("daily_reward_coins"));
        assertEquals("Welcome back!", Sugar.getStringConfig("welcome_message"));
        assertEquals(0, Sugar.getIntConfig("absent_key"));
        assertEquals("", Sugar.getStringConfig("absent_key"));
    }

    @Test
    public void firebaseEventsCarryTypedParameters() {
        Launch.launch();
        Sugar.onFirebaseEvent("tutorial_done");
        // Expected: 3 fits an int and stays Integer, while 1.5 and 3000000000 become Double, since
        // the latter is beyond Integer.MAX_VALUE (2147483647). The empty "empty" value is dropped,
        // and the malformed JSON still logs its event with no parameters.
        Sugar.onFirebaseEvent("level_end", "{\"level\":3,\"score\":1.5,\"name\":\"a\",\"empty\":\"\",\"big\":3000000000}");
        Sugar.onFirebaseEvent("broken", "{not json");
        Sugar.setUserProperty("group", "b");
        assertEquals(List.of("logEvent tutorial_done {}",
                "logEvent level_end {big=3.0E9:Double, level=3:Integer, name=a:String, score=1.5:Double}",
                "logEvent broken {}",
                "setUserProperty group=b"), Launch.messages("FirebaseAnalytics"));
    }

    @Test
    public void adjustTracksEventsWithTheAdidOfItsStart() {
        Launch.launch();
        Sugar.onAdjustEvent("abc123");
        List<String> adjust = Launch.messages("Adjust");
        // The start line must end with the adid that Adjust made, which getAdjustId returns too,
        // and the event must be the second line.
        assertTrue(adjust.get(0).endsWith(", adid " + Sugar.getAdjustId()));
        assertEquals("trackEvent abc123", adjust.get(1));
    }

    @Test
    public void googleAdIdIsFetchedInTheBackground() throws InterruptedException {
        MainActivity activity = Launch.launch();
        // The id is fetched off the main thread, so this polls up to 100 times at 50 ms each, 5 s
        // at most.
        for (int i = 0; i < 100 && Sugar.getGoogleAdId() == null; i++) {
            Thread.sleep(50);
        }
        // The client gives one id for every call, so a fresh call must match what Sugar stored.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), Sugar.getGoogleAdId());
    }

    @Test
    public void hapticsVibrationAndExit() {
        MainActivity activity = Launch.launch();
        Sugar.performHapticFeedback();
        // The haptic feedback goes through the frame layout with the long-press constant.
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(activity.getFrameLayout()).lastHapticFeedbackPerformed());
        Sugar.vibrate();
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        // A single vibration of 250 ms.
        assertEquals(250, vibrator.getMilliseconds());
        Sugar.exit();
        shadowOf(getMainLooper()).idle();
        // exit is posted, so the activity is finishing only after the main looper has run.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readsAnEntryOutOfAnAssetZip() {
        Launch.launch();
        assertArrayEquals("level 1: 3x3\n".getBytes(StandardCharsets.UTF_8), Sugar.readZipEntry("levels.zip", "levels/level1.txt"));
        // A missing entry and a missing zip both give null rather than throwing.
        assertNull(Sugar.readZipEntry("levels.zip", "levels/level9.txt"));
        assertNull(Sugar.readZipEntry("absent.zip", "levels/level1.txt"));
    }

    /** What the call started, once the UI thread has run it. */
    private static Intent startedBy(MainActivity activity, Runnable call) {
        call.run();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenInAnotherApp() {
        MainActivity activity = Launch.launch();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Only one app answers the link, so it is started as a plain ACTION_VIEW with no package
        // and no chooser.
        pm.addResolveInfoForIntent(view("https://example.com/news"), app("com.example.browser"));
        Intent link = startedBy(activity, () -> Sugar.openLink("https://example.com/news"));
        assertEquals(Uri.parse("https://example.com/news"), link.getData());
        assertNull(link.getPackage());

        // The own package is left out and the preferred app is not among the others: a chooser.
        pm.addResolveInfoForIntent(view("market://details?id=" + PACKAGE),
                List.of(app(PACKAGE), app("com.example.store"), app("com.example.otherstore")));
        Intent chooser = startedBy(activity, Sugar::rateApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Traced: removing this package from the three resolvers leaves two. com.example.store,
        // the first of them, becomes the chooser's target, and com.example.otherstore becomes its
        // only initial intent.
        assertEquals("com.example.store", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.example.otherstore", ((Intent) others[0]).getPackage());

        // Nothing resolves this link, so nothing is started and no exception reaches the caller.
        assertNull(startedBy(activity, () -> Sugar.openLink("https://nothing.example")));

        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example")), app("com.example.mail"));
        Intent mail = startedBy(activity, Sugar::sendFeedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is the app name followed by the version and the build in parentheses:
        // "Puzzle Game" + " " + "1.0.2" + "(5)".
        assertEquals("Puzzle Game 1.0.2(5)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void instagramAndFacebookFallBackToTheWeb() {
        MainActivity activity = Launch.launch();
        // checkActivities makes startActivity throw for any intent that no registered activity
        // resolves. Only the web URLs below are registered, so these calls must reach the web
        // fallbacks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addResolveInfoForIntent(view("http://instagram.com/puzzler"), app("com.example.browser"));
        pm.addResolveInfoForIntent(view("https://www.facebook.com/puzzlepage"), app("com.example.browser"));
        assertEquals(Uri.parse("http://instagram.com/puzzler"),
                startedBy(activity, () -> Sugar.openInstagram("puzzler")).getData());
        assertEquals(Uri.parse("https://www.facebook.com/puzzlepage"),
                startedBy(activity, () -> Sugar.openFbPage("12345", "puzzlepage")).getData());
    }

    @Test
    public void adsAndPurchasesAreSwitchedOff() {
        MainActivity activity = Launch.launch();
        // The banner height is still reported as 100 while banners are off.
        assertEquals(100, Sugar.getBannerHeight());
        assertFalse(Sugar.isIapEnabled());
        assertFalse(Sugar.isBannerEnabled());
        assertFalse(Sugar.isAdReady(1));
        assertNull(Sugar.getPrice("coins_100"));
        // None of the ad, payment or test-suite calls may start an activity.
        assertNull(startedBy(activity, () -> {
            Sugar.showAd(1);
            Sugar.pay("coins_100");
            Sugar.showMediationTestSuite();
        }));
    }
}
