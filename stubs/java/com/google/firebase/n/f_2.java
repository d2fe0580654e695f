/*
 * Stand-in for Firebase's heartbeat interface: which heartbeat to send for an SDK key.
 */
package com.google.firebase.n;

public interface f_2 {
    a_2 a(String firebaseKey);

    enum a_2 {
        NONE, SDK, GLOBAL, COMBINED
    }
}
