/*
 * Stand-in for Firebase's heartbeat consumer type, which the heartbeat component collects.
 */
package com.google.firebase.n;

public interface e_2 {
}
