/*
 * Answers download availability straight from AppConfig on every call and keeps its own listener
 * list. One callback, registered with AppConfig at construction, passes each initialisation notice
 * on to those listeners. No value is cached, so isAvailable is current even before any listener is
 * told.
 */
package availability;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads availability from the app configuration; listeners are told when the configuration
 * finishes initialising, since that is when the remote value replaces the default.
 */
public final class ConfigDownloadAvailableManager implements DownloadAvailableManager {

    private final AppConfig appConfig;
    private final List<DownloadAvailableListener> listeners = new ArrayList<>();
    /**
     * Field initialisers run before the constructor body, so this callback exists when it is
     * registered; holding it in a field keeps one instance for the manager's life.
     */
    private final AppConfig.InitializedListener initializedListener = this::notifyListeners;

    public ConfigDownloadAvailableManager(final AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        this.appConfig = appConfig;
        appConfig.addListener(initializedListener);
    }

    @Override
    public boolean isAvailable() {
        return appConfig.isDownloadAvailable();
    }

    @Override
    public void addListener(final DownloadAvailableListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are ignored so a listener is told once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(final DownloadAvailableListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // A copy, so a listener may remove itself while being told.
        for (DownloadAvailableListener listener : new ArrayList<>(listeners)) {
            listener.onDownloadAvailableChanged();
        }
    }
}
