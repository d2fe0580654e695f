/*
 * Stand-in for Firebase's lazy provider: computes the value once, on the first get(), thread-safe.
 */
package com.google.firebase.components;

import com.google.firebase.o.b_2;

public class z<T> implements b_2<T> {
    private b_2<T> provider;
    private volatile T value;

    public z(b_2<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
