/*
 * Starts shuffled playback of downloads as soon as the activity is created, without ever setting a
 * content view. onCreate forces the lazy presenter, which takes the player, download manager,
 * toaster and URL manager from ServiceLocator and wraps them in a DownloadsShuffleAction with a
 * PlaybackScreen callback. The action ends the activity by calling close() on that callback.
 */
package com.zalnelia.android.apps.music.shortcut;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.factory.ServiceLocator;
import app.playback.DownloadsShuffleAction;
import app.playback.PlaybackScreen;
import app.playback.ShuffleAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortcutDownloadShuffleActivity extends AppCompatActivity {

    /**
     * Holds the ShuffleAction built on the first getValue() call, so ServiceLocator is not read
     * while the activity is being constructed.
     */
    private final Lazy presenter;

    public ShortcutDownloadShuffleActivity() {
        final class PresenterInitializer extends Lambda<ShuffleAction> implements Function0<ShuffleAction> {
            PresenterInitializer() {
                super(0);
            }

            @Override
            public final ShuffleAction invoke() {
                return presenterOf(ShortcutDownloadShuffleActivity.this);
            }
        }
        presenter = LazyKt.lazy(new PresenterInitializer());
    }

    /**
     * Static bridge that lets the local initializer class reach the private createPresenter.
     */
    public static final ShuffleAction presenterOf(ShortcutDownloadShuffleActivity shortcutDownloadShuffleActivity) {
        return shortcutDownloadShuffleActivity.createPresenter();
    }

    private final PlaybackScreen createCallback() {
        return new PlaybackScreen() {
            @Override
            public void close() {
                // Finishes this activity, so the presenter alone decides when the screen goes
                // away.
                finish();
            }
        };
    }

    private final ShuffleAction createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new DownloadsShuffleAction(
                createCallback(),
                accessor.getPlayerProvider().getPlayer(),
                accessor.getDownloadManager(),
                accessor.getToaster(),
                accessor.getYoutubeUrlManager());
    }

    private final ShuffleAction getPresenter() {
        return (ShuffleAction) presenter.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only call site of getPresenter(), so the presenter is created here, after
        // super.onCreate().
        getPresenter().playShuffled();
    }
}
