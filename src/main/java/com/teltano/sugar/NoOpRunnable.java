package com.teltano.sugar;

/**
 * A Runnable whose run does nothing, for places that need a task.
 */
class NoOpRunnable implements java.lang.Runnable {
    NoOpRunnable() {}

    public void run() {}
}
