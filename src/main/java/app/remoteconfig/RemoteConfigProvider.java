/*
 * Assembles a RemoteConfigSource backed by Firebase Remote Config. createRepository pairs the
 * current settings with a FirebaseRemoteConfigProvider, which createRemoteConfig builds after
 * initializing Firebase with the app context. The network manager and scheduler handed to that
 * provider are resolved lazily on first use and reused for every later repository.
 */
package app.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import startup.FirebaseInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

import context.ContextProvider;

import thread.handler.HandlerProvider;
import thread.handler.Scheduler;

import network.NetworkConnectionManager;
import network.NetworkConnectionProvider;

import app.settings.SettingsProvider;

import remoteconfig.FirebaseRemoteConfigProvider;
import remoteconfig.RemoteConfigManager;

public final class RemoteConfigProvider {
    private final ContextProvider contextProvider;
    private final NetworkConnectionProvider networkConnectionProvider;
    private final HandlerProvider threadMainProvider;
    private final SettingsProvider updateProvider;

    /**
     * Both lazies wait to ask the providers until createRemoteConfig first needs them, and the
     * default Kotlin lazy is synchronized, so each is computed once.
     */
    private final Lazy threadMainLazy;
    private final Lazy networkManagerLazy;

    public RemoteConfigProvider(ContextProvider contextProvider, HandlerProvider threadMainProvider,
                                NetworkConnectionProvider networkConnectionProvider, SettingsProvider updateProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        Intrinsics.checkNotNullParameter(threadMainProvider, "threadMainProvider");
        Intrinsics.checkNotNullParameter(networkConnectionProvider, "networkConnectionProvider");
        Intrinsics.checkNotNullParameter(updateProvider, "updateProvider");

        this.contextProvider = contextProvider;
        this.threadMainProvider = threadMainProvider;
        this.networkConnectionProvider = networkConnectionProvider;
        this.updateProvider = updateProvider;

        this.networkManagerLazy = LazyKt.lazy(
                new Function0<NetworkConnectionManager>() {
                    @Override
                    public NetworkConnectionManager invoke() {
                        return getNetworkConnectionProvider(RemoteConfigProvider.this)
                                .getNetworkConnectionManager();
                    }
                }
        );
        this.threadMainLazy = LazyKt.lazy(
                new Function0<Scheduler>() {
                    @Override
                    public Scheduler invoke() {
                        return getThreadMainProvider(RemoteConfigProvider.this)
                                .getScheduler();
                    }
                }
        );
    }

    /**
     * These static accessors give the anonymous initializers access to the private provider
     * fields.
     */
    public static NetworkConnectionProvider getNetworkConnectionProvider(RemoteConfigProvider $this) {
        return $this.networkConnectionProvider;
    }

    public static HandlerProvider getThreadMainProvider(RemoteConfigProvider $this) {
        return $this.threadMainProvider;
    }

    /**
     * Firebase must be initialized before FirebaseRemoteConfig.getInstance, which throws
     * IllegalStateException when no default FirebaseApp exists. Each call wraps the same singleton
     * instance in a new provider, and the fully qualified return type avoids a clash with this
     * class's own name.
     */
    private remoteconfig.RemoteConfigProvider createRemoteConfig() {
        FirebaseInitializer.initialize(this.contextProvider.getContext());
        com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Throws if getInstance returns null, naming the expression in the message.
        Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance()");

        return new FirebaseRemoteConfigProvider(
                firebaseRemoteConfig,
                getNetworkManager(),
                getThreadMain()
        );
    }

    private NetworkConnectionManager getNetworkManager() {
        return (NetworkConnectionManager) this.networkManagerLazy.getValue();
    }

    private Scheduler getThreadMain() {
        return (Scheduler) this.threadMainLazy.getValue();
    }

    /**
     * Each call builds a new manager, rereading the settings and building a new Firebase wrapper;
     * only the two lazies are kept between calls.
     */
    public final RemoteConfigSource createRepository() {
        RemoteConfigManager manager = new RemoteConfigManager(
                this.updateProvider.getSettings(),
                createRemoteConfig()
        );
        return manager;
    }
}
