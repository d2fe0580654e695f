/*
 * Static bridge to the running SugarActivity, read from SugarActivity.instance, covering device
 * and app info, configuration, analytics events, purchases, notifications, social sign-in and
 * sharing, and opening external apps, store pages and links. Work that touches the activity's UI
 * or starts activities is wrapped in runOnUiThread, which runs it at once on the UI thread and
 * otherwise queues it, so such calls can return before the work happens. Most methods dereference
 * instance without a check and so need an activity that has finished onCreate as task root and is
 * not yet destroyed. Most outbound intents pass through startIntent, and the native declarations
 * at the end are implemented outside Java.
 */
package com.teltano.sugar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import social.share.handler.SocialHandler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Sugar {

    // common
    public static void exit() {
        // finish only asks the activity to close; onDestroy, which clears SugarActivity.instance,
        // runs later.
        SugarActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SugarActivity.instance.finish();
            }
        });
    }

    /**
     * This and the next two methods check instance for null and do nothing when no activity is
     * registered.
     */
    public static void performHapticFeedback() {
        SugarActivity instance = SugarActivity.instance;
        if (instance != null) {
            instance.triggerHaptic();
        }
    }

    public static void vibrate() {
        SugarActivity instance = SugarActivity.instance;
        if (instance != null) {
            instance.vibrate();
        }
    }

    public static void showMediationTestSuite() {
        SugarActivity instance = SugarActivity.instance;
        if (instance != null) {
            instance.showMediationTestSuite();
        }
    }

    public static void setUserProperty(String key, String value) {
        FirebaseEvents.setUserProperty(key, value);
    }

    /**
     * Any NameNotFoundException from the package lookup is reported as not installed.
     */
    public static boolean isAppInstalled(String packageName) {
        PackageManager pm = SugarActivity.instance.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This getter, getIntConfig and the version and build getters below relay to abstract
     * SugarActivity methods that a concrete subclass supplies.
     */
    public static String getStringConfig(String name) {
        return SugarActivity.instance.getStringConfig(name);
    }

    public static int getIntConfig(String name) {
        return SugarActivity.instance.getIntConfig(name);
    }

    public static String getVersion() {
        return SugarActivity.instance.getVersion();
    }

    public static String getBuild() {
        return SugarActivity.instance.getBuild();
    }

    /**
     * Null until SugarActivity's background ad-id fetch has stored a value, and it stays null when
     * ad tracking is limited or the fetch fails.
     */
    public static String getGoogleAdId() {
        return SugarActivity.instance.getAdId();
    }

    public static String getAdjustId() {
        return SugarActivity.instance.getAdjustId();
    }

    public static String getPackage() {
        return SugarActivity.instance.getPackageName();
    }

    /**
     * Reads the string under the UMENG_CHANNEL key in the application's manifest meta-data; a
     * missing key yields null from Bundle.getString, while the empty string comes back only when
     * the package lookup fails.
     */
    public static String getChannel() {
        Context context = SugarActivity.instance;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString("UMENG_CHANNEL");
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Empty when the default locale carries no country.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getModel() {
        return DeviceUtils.getDeviceModel();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The SDK level as decimal text, e.g. level 29 gives "29".
     */
    public static String getOsVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    /**
     * Returns one of four labels: wifi, mobile, other for any other connected transport, and
     * offline when there is no active network or it is not connected.
     */
    public static String getNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) SugarActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            return "other";
        } else {
            return "offline";
        }
    }

    /**
     * IOException is turned into null, so a null result covers both a read failure and an entry
     * that does not exist in the archive.
     */
    public static byte[] readZipEntry(String zipFile, String entry) {
        try {
            return AssetZipReader.readAssetZipEntry(SugarActivity.instance, zipFile, entry);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void onAdjustEvent(String adjustEventToken) {
        AdjustEvent event = new AdjustEvent(adjustEventToken);
        Adjust.trackEvent(event);
    }

    public static void onFirebaseEvent(String eventName) {
        FirebaseEvents.logEvent(eventName);
    }
    /**
     * values must be a JSON object whose members become event params: Integer members go in as
     * ints, other numbers as doubles, and anything else as its string form, with empty strings
     * dropped. For example {"level":3,"score":1.5,"mode":""} yields level=3 as int, score=1.5 as
     * double and no mode entry.
     */
    public static void onFirebaseEvent(String eventName, String values) {
        Bundle args = null;
        // Null or empty values skip parsing, so the event is logged with a null args Bundle.
        if (!TextUtils.isEmpty(values)) {
            try {
                JSONObject obj = new JSONObject(values);
                args = new Bundle();
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = obj.opt(key);
                    if (value instanceof Integer) {
                        args.putInt(key, (int) value);
                    } else if (value instanceof Number) {
                        args.putDouble(key, ((Number)value).doubleValue());
                    } else {
                        String str = obj.optString(key);
                        if (!TextUtils.isEmpty(str)) {
                            args.putString(key, str);
                        }
                    }
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, and it does so before args is
                // created, so a malformed string still logs the event, just without params.
                e.printStackTrace();
            }
        }
        FirebaseEvents.logEventWithParams(eventName, args);
    }

    //=========================================================================
    // Monetize
    //=========================================================================
    public static int getBannerHeight() {
        return 100;
    }

    public static String getInterstitialFailReason1()
    {
        return "";
    }

    public  static String getInterstitialFailReason2()
    {
        return "";
    }

    public static void grantGdprConsent() {
    }

    public static void revokeGdprConsent() {
    }

    public static void showBannerAd(){
    }

    public static void hideBannerAd(){
    }


    public static void showNativeAd() {
    }

    public static void hideNativeAd() {
    }

    public static native boolean isAdEnabled();
    public static boolean isIapEnabled() { return false; }
    public static boolean isBannerEnabled() { return false; }

    public static boolean isAdReady(int tag) {
        return false;
    }

    public static void showAd(int tag) {
    }

    //=========================================================================
    // IAP
    //=========================================================================

    public static String getPrice(String productId) {
        // Relays to SugarActivity, whose own getPrice returns null and whose pay, consumePurchase
        // and restorePurchase do nothing unless a subclass overrides them.
        return SugarActivity.instance.getPrice(productId);
    }

    public static void pay(String productId) {
        SugarActivity.instance.pay(productId);
    }

    public static void consumePurchase(String productId) {
        SugarActivity.instance.consumePurchase(productId);
    }

    public static void restorePurchase() {
        SugarActivity.instance.restorePurchase();
    }

    public static void scheduleNotification(int notificationId, int delaySeconds, String title, String text, boolean bigIcon) {
        SugarActivity.instance.scheduleNotification(notificationId, delaySeconds, title, text, bigIcon);
    }

    public static void cancelNotification(int notificationId) {
        SugarActivity.instance.cancelNotification(notificationId);
    }

    /**
     * Builds a mailto intent whose subject is the app label and version string from
     * getAppVersionInfo and hands it to startIntent, which launches nothing if no activity
     * resolves it.
     */
    public static void sendFeedback() {
        SugarActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, SugarActivity.instance.getAppVersionInfo());
                startIntent(intent);
            }
        });
    }

    /**
     * Platform key 1 is looked up among the registered handlers; without one, an all-empty result
     * is reported through reportFacebookSignIn at once, so the native callback still fires once
     * the activity is resumed and focused.
     */
    public static void signInFacebook() {
        SugarActivity.instance.runOnUiThread( () -> {
            SocialHandler facebook = SugarActivity.instance.getHandler(1);
            if (facebook != null) {
                facebook.signIn();
            } else {
                SugarActivity.instance.reportFacebookSignIn("", "", "", "");
            }
        });
    }

    /**
     * Sign-out without a handler reports the same all-empty sign-in result as signInFacebook does.
     */
    public static void signOutFacebook() {
        SugarActivity.instance.runOnUiThread( () -> {
            SocialHandler facebook = SugarActivity.instance.getHandler(1);
            if (facebook != null) {
                facebook.signOut();
            } else {
                SugarActivity.instance.reportFacebookSignIn("", "", "", "");
            }
        });
    }

    /**
     * Falls back to the default handler built in onCreate when platform has no handler of its own;
     * when neither exists the share request is dropped.
     */
    public static void share(final int platform, final String title, final String text, final String imagePath, final String url) {
        SugarActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SocialHandler handler = SugarActivity.instance.getHandler(platform);
                if (handler == null) {
                    handler = SugarActivity.instance.getDefaultHandler();
                }
                if (handler != null) {
                    handler.share(platform, title, text, imagePath, url);
                }
            }
        });
    }

    /**
     * The first intent is pinned to the app's package, so startActivity throws
     * ActivityNotFoundException when that app is absent; only then is a web profile link sent
     * through startIntent.
     */
    public static void openInstagram(String user) {
        SugarActivity.instance.runOnUiThread( () -> {
            Intent native_intent = new Intent(Intent.ACTION_VIEW);
            native_intent.setData(Uri.parse("https://instagram.com/_u/" + user));
            native_intent.setPackage("com.instagram.android");
            try {
                SugarActivity.instance.startActivity(native_intent);
            }
            catch (ActivityNotFoundException ex) {
                Intent browser_intent = new Intent(Intent.ACTION_VIEW);
                browser_intent.setData(Uri.parse("http://instagram.com/" + user));
                Sugar.startIntent(browser_intent);
            }
       });
    }

    /**
     * Checks before launching whether any activity handles the page-id scheme URI; if none does,
     * the same intent is pointed at a web URL built from url instead, so pageId and url name the
     * page in two forms.
     */
    public static void openFbPage(String pageId, String url) {
        SugarActivity.instance.runOnUiThread( () -> {
            PackageManager pm = SugarActivity.instance.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("fb://page/" + pageId));
            List<ResolveInfo> results = pm.queryIntentActivities(intent, 0);
            if (!results.isEmpty()) {
                startIntent(intent);
            } else {
                intent.setData(Uri.parse("https://www.facebook.com/" + url));
                startIntent(intent);
            }
        });
    }

    /**
     * Opens this package's store listing through a market scheme URI; when nothing resolves it,
     * startIntent launches nothing.
     */
    public static void rateApp() {
        SugarActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + SugarActivity.instance.getPackageName()));
                startIntent(intent);
            }
        });
    }

    public static void openLink(final String url) {
        SugarActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startIntent(intent);
            }
        });
    }

    /**
     * Launches intent only in other apps: each activity from another package that resolves it is
     * collected as a copy pinned to that package. When the system's preferred resolution belongs
     * to one of those packages, the original intent is started; otherwise a chooser opens with the
     * first copy as its target and the rest as initial options. For example, two browsers with no
     * default make resolveActivity return the system resolver, whose package is not in the set, so
     * the chooser lists both. Nothing starts when no other package matches, and any exception is
     * logged instead of thrown.
     */
    private static void startIntent(Intent intent)
    {
        try {
            ArrayList<Intent> intents = new ArrayList<Intent>();
            Set<String> canIntents = new HashSet<String>();
            PackageManager manager = SugarActivity.instance.getPackageManager();
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
            for (ResolveInfo info : infos) {
                if (!info.activityInfo.packageName.equals(SugarActivity.instance.getPackageName())) {
                    Intent dupIntent = new Intent(intent);
                    dupIntent.setPackage(info.activityInfo.packageName);
                    // A package with several matching activities adds one copy per activity to
                    // intents but only one entry to canIntents.
                    canIntents.add(info.activityInfo.packageName);
                    intents.add(dupIntent);
                }
            }

            ResolveInfo preferredInfo = manager.resolveActivity(intent, 0);
            if (preferredInfo == null || canIntents.isEmpty()) {
                return;
            }
            if (canIntents.contains(preferredInfo.activityInfo.packageName)) {
                SugarActivity.instance.startActivity(intent);
            } else {
                // intents has at least one element here because canIntents is non-empty; removing
                // the first keeps it from being listed twice, once as target and once among the
                // extras.
                Intent firstIntent = intents.remove(0);
                Intent chooserIntent = Intent.createChooser(firstIntent, "");
                Parcelable[] extraIntents = intents.toArray(new Parcelable[] { });
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                SugarActivity.instance.startActivity(chooserIntent);
            }
       } catch  (Exception ex) {
           Log.e("Sugars", "startActivity", ex);
       }
    }

    // static functions for native
    public static native void onFacebookSignInRsp(String accessId, String name, String email, String icon);
    public static native boolean canShowOpenAd();
    public static native boolean isInLoadingScreen();
    public static native void openUrl(String url);
    public static native String getAdjustEventToken(String id);
    public static native void reportSNEvent(String eventName);
    public static native void reportSNEventWithParams(String eventName, String params);
    public static native String getUserToken();
}
