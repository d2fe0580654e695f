/*
 * Stand-in for Firebase's component model (Firebase internals that no registry serves under these
 * names): a component names its dependencies and a factory that creates its instance from a
 * container.
 */
package com.google.firebase.components;

import java.util.LinkedHashSet;
import java.util.Set;

public final class n<T> {
    private final Set<u> dependencies;
    private final q<T> factory;

    private n(Set<u> dependencies, q<T> factory) {
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>();
    }

    /**
     * Creates the instance from the container, as the runtime does. Throws IllegalStateException
     * when the container lacks a required dependency.
     */
    public T a(p container) {
        for (u dependency : dependencies) {
            if (dependency.required && container.a(dependency.type) == null) {
                throw new IllegalStateException("Missing required dependency " + dependency.type.getName());
            }
        }
        return factory.a(container);
    }

    public static final class b_2<T> {
        private final Set<u> dependencies = new LinkedHashSet<>();
        private q<T> factory;

        public b_2<T> a(u dependency) {
            dependencies.add(dependency);
            return this;
        }

        public b_2<T> a(q<T> factory) {
            this.factory = factory;
            return this;
        }

        public n<T> b() {
            return new n<>(dependencies, factory);
        }
    }
}
