/*
 * Holds one payload of the top-level a_2 type and turns itself into bytes through zze.zzc.
 * Instances come only from the nested builder, which shares the name a_2 but is a different class
 * from the payload type; a builder whose payload was never set builds a holder with a null
 * payload.
 */
package com.google.firebase.messaging.h1;

import com.google.android.gms.internal.firebase_messaging.zze;
import com.google.android.gms.internal.firebase_messaging.zzs;

public final class b_2 {

    private final com.google.firebase.messaging.h1.a_2 payload;

    b_2(com.google.firebase.messaging.h1.a_2 payload) {
        this.payload = payload;
    }

    /**
     * Returns the nested builder b_2.a_2, not the payload class.
     */
    public static a_2 c() {
        return new a_2();
    }

    @zzs(zza = 1)
    public com.google.firebase.messaging.h1.a_2 a() {
        return payload;
    }

    public byte[] b() {
        return zze.zzc(this);
    }

    public static final class a_2 {
        private com.google.firebase.messaging.h1.a_2 payload = null;

        a_2() {
        }

        public a_2 a(com.google.firebase.messaging.h1.a_2 payload) {
            this.payload = payload;
            return this;
        }

        public b_2 a() {
            return new b_2(payload);
        }
    }
}
