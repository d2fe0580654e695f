/*
 * Stand-in for the Kotlin runtime's version holder: hands on to kotlin-stdlib, so loading this
 * class fails where that runtime is absent.
 */
package f;

import kotlin.KotlinVersion;

public final class c_2 {
    public static final KotlinVersion f_3 = KotlinVersion.CURRENT;
}
