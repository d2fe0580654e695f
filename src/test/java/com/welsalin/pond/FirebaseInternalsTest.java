/*
 * Checks two Firebase internals directly: the bytes a messaging event is expected to encode to,
 * and that the Kotlin version lookup gives null when the Kotlin runtime cannot be loaded.
 */
package com.welsalin.pond;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.messaging.h1.a_2;
import com.google.firebase.messaging.h1.b_2;
import com.google.firebase.q.f_2;

import java.net.URL;
import java.net.URLClassLoader;

import kotlin.KotlinVersion;

import org.junit.Test;

public class FirebaseInternalsTest {
    @Test
    public void messagingEventEncodesItsPayloadAsField1() {
        // 0x0A is the protobuf key for field 1 with wire type 2 (1 << 3 | 2 = 10), and 0x00 is its
        // length, so the field is present but empty.
        assertArrayEquals(new byte[] {0x0A, 0x00}, b_2.c().a(new a_2()).a().b());
        assertArrayEquals(new byte[0], b_2.c().a().b());
    }

    @Test
    public void kotlinVersionComesFromTheRuntimeOrIsNull() throws Exception {
        assertEquals(KotlinVersion.CURRENT.toString(), f_2.a());
        URL classes = f_2.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, only the location holding f_2 is searched, and
        // Kotlin's classes are not expected to be found there.
        try (URLClassLoader withoutKotlin = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            assertNull(withoutKotlin.loadClass(f_2.class.getName()).getMethod("a").invoke(null));
        }
    }
}
