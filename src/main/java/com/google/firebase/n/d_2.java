/*
 * Decides which heartbeat kind to report for a key by asking the store g two questions at one
 * instant and folding the two answers into one of four values. The store is reached only through a
 * provider; the public path hands it a Lazy, so g.a(context) runs on the first heartbeat query.
 * The static a() registers this class as the f_2 component, needing a Context and the set of e_2
 * publishers from the container.
 */
package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
  private static final ThreadFactory THREAD_FACTORY =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  private Provider<g> storeProvider;

  private d_2(final Context context, Set<e_2> publishers) {

    // The executor keeps no core threads, runs at most one named thread that ends after 30 idle
    // seconds, and queues extra tasks without bound.
    this(
        new Lazy<>(
            () -> g.a(context)),
        publishers,
        new ThreadPoolExecutor(
            0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            THREAD_FACTORY));
  }

  d_2(
          Provider<g> storeProvider,
          Set<e_2> publishers,
          Executor backgroundExecutor) {
      this.storeProvider = storeProvider;
  }

  @Override
  public f_2.a_2 a(String firebaseKey) {
    // Both store queries get this same timestamp, so the SDK and global checks judge the same
    // moment.
    long currentMillis = System.currentTimeMillis();

    boolean shouldSendSdkHeartbeat =
        storeProvider.get().a(firebaseKey, currentMillis);

    boolean shouldSendGlobalHeartbeat =
        storeProvider.get().a(currentMillis);

    // Both true gives COMBINED, only global gives GLOBAL, only SDK gives SDK, and neither gives
    // NONE.
    return shouldSendGlobalHeartbeat && shouldSendSdkHeartbeat
        ? f_2.a_2.COMBINED
        : shouldSendGlobalHeartbeat
        ? f_2.a_2.GLOBAL
        : shouldSendSdkHeartbeat ? f_2.a_2.SDK : f_2.a_2.NONE;
  }

  public static Component<f_2> a() {
    Component.Builder<f_2> builder = Component.builder(f_2.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(e_2.class));
    builder.factory(
        container ->
            new d_2(
                container.get(Context.class), container.setOf(e_2.class)));
    return builder.build();
  }
}
