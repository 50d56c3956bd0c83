/*
 * Builds the analytics event manager the app logs through: each getAnalyticsEventManager call
 * makes a FirebaseEventManager from the context and version manager that ServiceLocator.accessor
 * returns, and wraps it as the only member of a new CompositeEventManager. Two lazy values are
 * also held, a started HandlerThread and a Handler on its looper, and reading the handler reads
 * the thread first. Both lazies use LazyThreadSafetyMode.NONE, so a first read from two threads at
 * once can run an initializer twice.
 */
package app.analytics2;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.factory.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import version.VersionManager;

public final class AnalyticsEventManagerProvider {

    /**
     * Created and started on the first getValue; later reads return the same thread.
     */
    private final Lazy thread$delegate = lazyOf(AnalyticsThreadFactory.INSTANCE);

    private final Lazy handler$delegate = lazyOf(new HandlerInitializer());

    /**
     * Nothing is cached: every call asks FirebaseAnalytics.getInstance again, and a null from it
     * fails the Intrinsics check and throws.
     */
    private final AnalyticsEventManager createFirebaseManager() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(accessor.getContext());
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(context)");
        VersionManager versionManager = accessor.getVersionManager();
        return new FirebaseEventManager(firebaseAnalytics, versionManager);
    }

    private final HandlerThread getThread() {
        return (HandlerThread) thread$delegate.getValue();
    }

    /**
     * The provider runs on the first getValue and its result is kept for later reads; NONE mode
     * takes no lock around that first run.
     */
    private final <T> Lazy<T> lazyOf(Function0<? extends T> provider) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new DelegatingInitializer(provider));
    }

    /**
     * Returns a new composite on every call, each with its own FirebaseEventManager.
     */
    public final AnalyticsEventManager getAnalyticsEventManager() {
        return new CompositeEventManager(CollectionsKt.listOf(createFirebaseManager()));
    }

    // Creates a handler bound to the looper of the analytics thread
    private final class HandlerInitializer extends Lambda<Handler> implements Function0<Handler> {
        HandlerInitializer() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            // getThread creates and starts the thread if needed, so getLooper is asked of a
            // running thread.
            return new Handler(getThread().getLooper());
        }
    }

    static final class AnalyticsThreadFactory extends Lambda<HandlerThread> implements Function0<HandlerThread> {
        public static final AnalyticsThreadFactory INSTANCE = new AnalyticsThreadFactory();

        AnalyticsThreadFactory() {
            super(0);
        }

        @Override
        public final HandlerThread invoke() {
            HandlerThread handlerThread = new HandlerThread("analytics-event");
            // Started before it is returned, because a HandlerThread's getLooper returns null
            // until the thread is alive.
            handlerThread.start();
            return handlerThread;
        }
    }

    static final class DelegatingInitializer extends Lambda implements Function0 {
        final Function0 initializer;

        DelegatingInitializer(Function0 initializer) {
            super(0);
            this.initializer = initializer;
        }

        @Override
        public final Object invoke() {
            return initializer.invoke();
        }
    }
}
