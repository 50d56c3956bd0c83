// Stand-in for Firebase's component factory interface (com.google.firebase.components.ComponentFactory).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
