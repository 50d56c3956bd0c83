// Stand-in for Firebase's component container interface (com.google.firebase.components.ComponentContainer).
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Set<T> setOf(Class<T> anInterface);
}
