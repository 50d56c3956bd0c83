/*
 * isEnabled asks the AppConfig on every call rather than caching, so it reflects the config's
 * current value. The constructor registers an initialized listener on the config. That callback is
 * the only trigger for telling this manager's listeners, since nothing else calls the private
 * notifyListeners.
 */
package product;

import java.util.ArrayList;

import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the YouTube source availability from the remote config and tells listeners once the
 * config is initialized.
 */
public final class ConfigYoutubeProductManager implements YoutubeProductManager {

    private final AppConfig appConfig;
    private final ArrayList<Listener> listeners;

    public ConfigYoutubeProductManager(@NotNull AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        this.appConfig = appConfig;
        this.listeners = new ArrayList<>();
        // This listener is never removed, so the config keeps a reference to this manager for as
        // long as the config lives.
        appConfig.addListener(new AppConfig.InitializedListener() {
            @Override
            public void onInitialized() {
                notifyListeners();
            }
        });
    }

    @Override
    public boolean isEnabled() {
        return this.appConfig.isYoutubeSourceAvailable();
    }

    @Override
    public void addListener(@NotNull Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are ignored, so each listener is told once per initialization.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(@NotNull Listener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Iterates a copy, so a listener may remove itself while being told.
     */
    private void notifyListeners() {
        for (Listener listener : new ArrayList<>(this.listeners)) {
            listener.onChanged();
        }
    }
}
