/*
 * Stand-in for Firebase's component dependency: a class that a component takes from its
 * container, either one required instance or the set of all instances.
 */
package com.google.firebase.components;

public final class u {
    final Class<?> type;
    final boolean required;

    private u(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    /** A required dependency on one instance. */
    public static u d(Class<?> type) {
        return new u(type, true);
    }

    /** A dependency on the set of instances, which may be empty. */
    public static u e(Class<?> type) {
        return new u(type, false);
    }
}
