package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.u;
import com.google.firebase.components.z;
import com.google.firebase.o.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
  private static final ThreadFactory b =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  private b_2<g> a;

  /**
   * The store is created only when the supplier is first queried. The pool has no core threads, at
   * most one thread, and idle threads end after 30 seconds.
   */
  private d_2(final Context context, Set<e_2> publishers) {

    this(
        new z(
            () -> g.a(context)),
        publishers,
        new ThreadPoolExecutor(
            0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            b));
  }

  d_2(
          b_2<g> storeProvider,
          Set<e_2> publishers,
          Executor backgroundExecutor) {
      this.a = storeProvider;
  }

  @Override
  public f_2.a_2 a(String firebaseKey) {
    // One timestamp serves both checks, so the SDK and global decisions use the same time. Both
    // checks run on every call.
    long currentMillis = System.currentTimeMillis();

    boolean shouldSendSdkHeartbeat =
        a.get().a(firebaseKey, currentMillis);

    boolean shouldSendGlobalHeartbeat =
        a.get().a(currentMillis);

    // Both true gives COMBINED, only global gives GLOBAL, only SDK gives SDK, and neither gives
    // NONE.
    return shouldSendGlobalHeartbeat && shouldSendSdkHeartbeat
        ? f_2.a_2.COMBINED
        : shouldSendGlobalHeartbeat
        ? f_2.a_2.GLOBAL
        : shouldSendSdkHeartbeat ? f_2.a_2.SDK : f_2.a_2.NONE;
  }

  /**
   * Registers a factory that builds d_2 from the container's Context and its e_2 set.
   */
  public static n<f_2> a() {
    n.b_2 builder = n.a(f_2.class);
    builder.a(u.d(Context.class));
    builder.a(u.e(e_2.class));
    builder.a(
        container ->
            new d_2(
                container.a(Context.class), container.b(e_2.class)));
    return builder.b();
  }
}
