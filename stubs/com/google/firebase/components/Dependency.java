// Stand-in for Firebase's component dependency (com.google.firebase.components.Dependency).
package com.google.firebase.components;

/**
 * Unlike Firebase's Dependency, this stub neither rejects a null interface nor defines equals.
 */
public final class Dependency {

    private final Class<?> anInterface;
    private final boolean set;

    private Dependency(Class<?> anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, false);
    }

    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(anInterface, true);
    }
}
