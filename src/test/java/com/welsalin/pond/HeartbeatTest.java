/*
 * Checks Firebase's heartbeat bookkeeping on the app's context: which kind of heartbeat is
 * reported for each SDK key, and that the stored record answers true only once per UTC day for a
 * key.
 */
package com.welsalin.pond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.n.d_2;
import com.google.firebase.n.f_2;
import com.google.firebase.n.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void heartbeatIsCombinedThenNoneThenSdkForAnotherKey() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run as the executor means any work the runtime hands off runs at once on the
        // test thread.
        f_2 heartbeat = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(d_2.a())
                .build()
                .get(f_2.class);
        assertEquals(f_2.a_2.COMBINED, heartbeat.a("fire-analytics"));
        assertEquals(f_2.a_2.NONE, heartbeat.a("fire-analytics"));
        assertEquals(f_2.a_2.SDK, heartbeat.a("fire-fcm"));
    }

    @Test
    public void storeAnswersOncePerUtcDayAndKeepsItsRecords() {
        Context context = RuntimeEnvironment.getApplication();
        // 20 000 * DAY - 1 is the last millisecond of UTC day 19 999 after the epoch. Subtracting
        // DAY and adding 1 gives 19 999 * DAY, the first millisecond of that same day, so that
        // call must give false. Adding 1 instead gives the first millisecond of the next day,
        // which gives true again.
        long lastMillisOfADay = 20_000 * DAY - 1;
        assertTrue(g.a(context).a("fire-fcm", lastMillisOfADay));
        assertFalse(g.a(context).a("fire-fcm", lastMillisOfADay - DAY + 1));
        assertTrue(g.a(context).a("fire-fcm", lastMillisOfADay + 1));
        assertTrue(g.a(context).a(lastMillisOfADay + 1));
    }
}
