package com.google.firebase.q;

public final class f_2 {
  /**
   * Returns null instead of throwing when the referenced class is absent at runtime.
   */
  public static String a() {
    try {
      return f.c_2.f_3.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
