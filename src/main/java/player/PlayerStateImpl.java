/*
 * Holds a numeric playback phase plus attach and detach flags, logs tutorial start, skip and end
 * events, and notifies listeners on changes. setPlaying, setPaused, stop and finish write the
 * phase; attach, hideAndDetach and finish move the attach flag and log to analytics. Each query
 * runs isEnabled first, which checks product, session, config and network conditions and can
 * detach as a side effect, so reading state may notify listeners.
 */
package player;

import androidx.annotation.NonNull;

import app.analytics2.AnalyticsEventManager;

import app.download.DownloadManager;

import java.util.ArrayList;

import network.NetworkConnectionManager;

import app.config.AppConfig;

import product.YoutubeProductManager;

import upload.SessionManager;

public final class PlayerStateImpl implements PlayerState {

    @NonNull
    private final ArrayList<PlayerStateListener> listeners;
    @NonNull
    private final AnalyticsEventManager analytics;
    @NonNull
    private final DownloadManager downloadManager;
    @NonNull
    private final NetworkConnectionManager networkConnectionManager;
    @NonNull
    private final AppConfig remoteConfigManager;
    @NonNull
    private final SessionManager sessionManager;
    @NonNull
    private final YoutubeProductManager youtubeProductManager;

    /**
     * Phase values: 0 by default and from stop, 2 from setPaused, 3 from setPlaying, 4 from
     * finish.
     */
    private int state;
    private boolean wasDetached;
    private boolean hasStopped;
    private boolean isAttached;

    public PlayerStateImpl(
            @NonNull AnalyticsEventManager analyticsEventManager,
            @NonNull DownloadManager downloadManager,
            @NonNull NetworkConnectionManager networkConnectionManager,
            @NonNull AppConfig remoteConfigManager,
            @NonNull SessionManager sessionManager,
            @NonNull YoutubeProductManager youtubeProductManager) {
        listeners = new ArrayList<>();
        analytics = analyticsEventManager;
        this.downloadManager = downloadManager;
        this.networkConnectionManager = networkConnectionManager;
        this.remoteConfigManager = remoteConfigManager;
        this.sessionManager = sessionManager;
        this.youtubeProductManager = youtubeProductManager;
    }

    @Override
    public void setPlaying() {
        state = 3;
        // Listeners are iterated directly, so they must not register or unregister from inside
        // onStateChanged.
        for (final PlayerStateListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    @Override
    public void setPaused() {
        state = 2;
        for (final PlayerStateListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    @Override
    public void attach() {
        // Repeat calls return early, so tutorialStarted is logged once per attach.
        if (isAttached) {
            return;
        }
        isAttached = true;
        showIfAttached();
    }

    @Override
    public void hideAndDetach() {
        hideIfAttached();
        detach();
    }

    @Override
    public void stop() {
        hasStopped = true;
        state = 0;
        for (final PlayerStateListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    @Override
    public void finish() {
        state = 4;
        for (final PlayerStateListener listener : listeners) {
            listener.onStateChanged();
        }
        // After notifying with phase 4, logs tutorialEnded if attached and then detaches, which
        // notifies a second time when it was attached.
        resetAndDetach();
    }

    @Override
    public void registerListener(@NonNull PlayerStateListener listener) {
        // Duplicates by equals are ignored, so each listener is called once per change.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(@NonNull PlayerStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isEnabled() {
        // Order matters: a disabled product always detaches and fails; after stop the session,
        // config, network and detach checks are skipped.
        if (!youtubeProductManager.isEnabled()) {
            detach();
            return false;
        }
        if (hasStopped) {
            return true;
        }
        // A nonzero session count fails without detaching, unlike the config and network checks
        // below.
        if (sessionManager.getSessionCount() > 0) {
            return false;
        }
        if (!remoteConfigManager.isTutorialEnabled()) {
            detach();
            return false;
        }
        if (!networkConnectionManager.isConnected()) {
            detach();
            return false;
        }
        // Nothing in this class clears wasDetached, so after any detach only a later stop can make
        // this return true again.
        if (wasDetached) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isBeforePaused() {
        if (!isEnabled()) {
            return false;
        }
        // True only in phase 0, the default and the value stop writes; finish's 4 is not below 2.
        return state < 2;
    }

    @Override
    public boolean isPlayingWithDownloads() {
        if (!isEnabled()) {
            return false;
        }
        // Needs phase 3 from setPlaying and at least one downloaded id.
        return state == 3 && !downloadManager.getDownloadedIds().isEmpty();
    }

    @Override
    public boolean isPaused() {
        if (!isEnabled()) {
            return false;
        }
        return state == 2;
    }

    private void detach() {
        // Captured before clearing so listeners hear only a real attached-to-detached change; the
        // flags reset either way.
        final boolean aIsAttached = isAttached;
        isAttached = false;
        hasStopped = false;
        wasDetached = true;
        if (!aIsAttached) {
            return;
        }
        for (final PlayerStateListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    private void resetAndDetach() {
        unbindIfAttached();
        detach();
    }

    private void unbindIfAttached() {
        if (isAttached) {
            analytics.tutorialEnded();
        }
    }

    private void hideIfAttached() {
        if (isAttached) {
            analytics.tutorialSkipped();
        }
    }

    private void showIfAttached() {
        if (isAttached) {
            analytics.tutorialStarted();
        }
    }
}
