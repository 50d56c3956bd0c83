/*
 * Turns a context.ContextProvider into observers. The Context is fetched from the wrapped provider
 * once, on the first createObserver call, and cached by a Kotlin lazy, so every
 * ContextObserverImpl made afterwards shares that same Context.
 */
package app.context;

import android.content.Context;

import app.observer.ContextObserverImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ContextProvider {
    private final context.ContextProvider contextProvider;
    private final Lazy context$delegate;

    public ContextProvider(context.ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
        // Nothing is asked of the wrapped provider until the lazy value is first read.
        this.context$delegate = LazyKt.lazy(new Function0<Context>() {
            @Override
            public final Context invoke() {
                return ContextProvider.this.contextProvider.getContext();
            }
        });
    }

    private Context getContext() {
        return (Context) this.context$delegate.getValue();
    }

    public final ContextObserver createObserver() {
        return new ContextObserverImpl(getContext());
    }
}
