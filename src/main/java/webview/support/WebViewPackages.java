package webview.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

public class WebViewPackages {
    /**
     * The package of the current WebView provider, or null when there is none. Before API 26 the
     * system cannot be asked, so Google's WebView package is looked up.
     */
    public static PackageInfo getPackageInfo(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WebView.getCurrentWebViewPackage();
        }
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.webview", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
