package com.welsalin.pond;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric creates GameApp from the manifest; this starts MainActivity from the
 * package's launcher intent, resumed and focused, with the log on standard output.
 * Run with: mvn -q test -Dtest=Launch -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** MainActivity from the package's launcher intent, not yet created. */
    static ActivityController<MainActivity> controller() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    /** Starts MainActivity as the launcher does, resumed and focused. */
    static MainActivity launch() {
        return controller().setup().get();
    }

    /** The messages logged under the tag, in order. */
    static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        System.out.println(launch().getAppVersionInfo());
    }
}
