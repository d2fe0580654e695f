/*
 * Stand-in for Firebase Messaging's event payload message (Firebase internals): its fields are not
 * used, so it encodes as an empty message.
 */
package com.google.firebase.messaging.h1;

public final class a_2 {
}
