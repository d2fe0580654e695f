/*
 * A Runnable whose run method does nothing.
 */
package com.teltano.sugar;

class NoOpRunnable implements Runnable {
    public void run() {}
}
