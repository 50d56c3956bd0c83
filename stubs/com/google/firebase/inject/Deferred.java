// Stand-in for Firebase's deferred dependency interface (com.google.firebase.inject.Deferred): a value that may arrive later.
package com.google.firebase.inject;

public interface Deferred<T> {

    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
