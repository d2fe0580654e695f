/*
 * Stand-in for Firebase's component container: what a factory takes its dependencies from.
 */
package com.google.firebase.components;

import java.util.Set;

public interface p {
    /** The instance of the class. */
    <T> T a(Class<T> type);

    /** The set of instances of the class. */
    <T> Set<T> b(Class<T> type);
}
