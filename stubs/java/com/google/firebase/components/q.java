/*
 * Stand-in for Firebase's component factory: creates a component's instance from its container.
 */
package com.google.firebase.components;

public interface q<T> {
    T a(p container);
}
