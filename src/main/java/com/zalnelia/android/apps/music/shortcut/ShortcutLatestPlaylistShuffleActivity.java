/*
 * Runs a PlaylistShuffleAction for the activity's whole lifetime, with no content view of its own.
 * The presenter is built lazily from the player, playlist manager, favorites store and toaster in
 * ServiceLocator, together with a PlaylistScreen callback whose close() finishes the activity.
 * onCreate calls start() and onDestroy calls stop(), so any work the presenter begins is bracketed
 * by those two lifecycle calls.
 */
package com.zalnelia.android.apps.music.shortcut;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.factory.ServiceLocator;
import app.playback.PlaylistLifecycle;
import app.playback.PlaylistScreen;
import app.playback.PlaylistShuffleAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortcutLatestPlaylistShuffleActivity extends AppCompatActivity {

    /**
     * Built on first getValue(), which happens in onCreate; later accesses reuse that instance.
     */
    private final Lazy presenter;

    public ShortcutLatestPlaylistShuffleActivity() {
        final class PresenterInitializer extends Lambda<PlaylistLifecycle> implements Function0<PlaylistLifecycle> {
            PresenterInitializer() {
                super(0);
            }

            @Override
            public final PlaylistLifecycle invoke() {
                return presenterOf(ShortcutLatestPlaylistShuffleActivity.this);
            }
        }
        presenter = LazyKt.lazy(new PresenterInitializer());
    }

    /**
     * Static bridge that lets the local initializer class reach the private createPresenter.
     */
    public static final PlaylistLifecycle presenterOf(ShortcutLatestPlaylistShuffleActivity shortcutLatestPlaylistShuffleActivity) {
        return shortcutLatestPlaylistShuffleActivity.createPresenter();
    }

    private final PlaylistScreen createCallback() {
        return new PlaylistScreen() {
            @Override
            public void close() {
                // Lets the presenter end the activity, which in turn triggers the stop() call in
                // onDestroy.
                finish();
            }
        };
    }

    private final PlaylistLifecycle createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new PlaylistShuffleAction(
                createCallback(),
                accessor.getPlayerProvider().getPlayer(),
                accessor.getPlaylistManager(),
                accessor.getFavoritesStore(),
                accessor.getToaster());
    }

    private final PlaylistLifecycle getPresenter() {
        return (PlaylistLifecycle) presenter.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        // stop() runs before super.onDestroy(), so the presenter is released while the activity
        // has not yet done its own teardown.
        getPresenter().stop();
        super.onDestroy();
    }

}
