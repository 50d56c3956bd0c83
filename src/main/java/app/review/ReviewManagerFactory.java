/*
 * Creates ReviewManager instances backed by ReviewFlow, which wraps a review manager from the Play
 * Core library's ReviewManagerFactory. The context is taken from ContextProvider lazily, on the
 * first createReviewManager call, and reused on every later call. Each call still builds a new
 * ReviewFlow around a newly created Play Core manager.
 */
package app.review;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import pf.ReviewFlow;

import kotlin.Lazy;
import kotlin.LazyKt;

import context.ContextProvider;

import org.jetbrains.annotations.NotNull;

public final class ReviewManagerFactory {

    @NotNull
    private final ContextProvider contextProvider;

    @NotNull
    private final Lazy context = LazyKt.lazy(new ContextFactory());

    @NotNull
    public final ReviewManager createReviewManager() {
        Object reviewManager;
            // The fully qualified name keeps the Play Core factory apart from this class, which
            // has the same simple name.
            reviewManager = new ReviewFlow(com.google.android.play.core.review.ReviewManagerFactory.create(this.getContext()));

        return (ReviewManager) reviewManager;
    }

    /**
     * Inner class so that, on first access to the lazy value, it can read the enclosing factory's
     * contextProvider.
     */
    final class ContextFactory extends Lambda<Context> implements Function0<Context> {

        ContextFactory() {
            super(0);
        }

        @Override
        public final Context invoke() {
            return ReviewManagerFactory.this.contextProvider.getContext();
        }
    }

        @NotNull
    private final Context getContext() {
        return (Context) this.context.getValue();
    }

    public ReviewManagerFactory(@NotNull ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }
}
