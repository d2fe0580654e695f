/*
 * Returns the Kotlin runtime's version string, or null when Kotlin is absent.
 */
package com.google.firebase.q;

import kotlin.KotlinVersion;

public final class f_2 {
  public static String a() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
