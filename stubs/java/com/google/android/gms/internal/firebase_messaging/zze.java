/*
 * Stand-in for Firebase Messaging's protobuf encoder: an object's @zzs getters, in field-number
 * order, each value a nested message (length-delimited, wire type 2); null values are left out.
 */
package com.google.android.gms.internal.firebase_messaging;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public final class zze {
    private zze() {
    }

    public static byte[] zzc(Object message) {
        Map<Integer, Method> fields = new TreeMap<>();
        for (Method method : message.getClass().getMethods()) {
            zzs field = method.getAnnotation(zzs.class);
            if (field != null) {
                fields.put(field.zza(), method);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Method> field : fields.entrySet()) {
            Object value;
            try {
                value = field.getValue().invoke(message);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read field " + field.getKey(), e);
            }
            if (value != null) {
                // Every non-null value, even a string or number, is encoded from its own @zzs
                // getters, so one without any gives an empty field, unlike protobuf, which writes
                // the value's bytes.
                byte[] nested = zzc(value);
                writeVarint(out, (field.getKey() << 3) | 2);
                writeVarint(out, nested.length);
                out.write(nested, 0, nested.length);
            }
        }
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
