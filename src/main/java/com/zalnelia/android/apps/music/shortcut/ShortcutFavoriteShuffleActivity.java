/*
 * Starts shuffled playback of favorites as soon as the activity is created, with no content view.
 * onCreate forces the lazy presenter, a FavoritesShuffleAction built from the player, favorite
 * manager and toaster in ServiceLocator plus a FavoritesScreen callback. That callback's close()
 * is the presenter's only way, in this code, to end the activity.
 */
package com.zalnelia.android.apps.music.shortcut;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.factory.ServiceLocator;
import app.playback.FavoritesScreen;
import app.playback.FavoritesShuffle;
import app.playback.FavoritesShuffleAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortcutFavoriteShuffleActivity extends AppCompatActivity {

    /**
     * Holds the FavoritesShuffle built on the first getValue() call, which defers every
     * ServiceLocator lookup until onCreate.
     */
    private final Lazy presenter;

    public ShortcutFavoriteShuffleActivity() {
        final class PresenterInitializer extends Lambda<FavoritesShuffle> implements Function0<FavoritesShuffle> {
            PresenterInitializer() {
                super(0);
            }

            @Override
            public final FavoritesShuffle invoke() {
                return presenterOf(ShortcutFavoriteShuffleActivity.this);
            }
        }
        presenter = LazyKt.lazy(new PresenterInitializer());
    }

    /**
     * Static bridge that lets the local initializer class call the private createPresenter.
     */
    public static final FavoritesShuffle presenterOf(
            final ShortcutFavoriteShuffleActivity shortcutFavoriteShuffleActivity) {
        return shortcutFavoriteShuffleActivity.createPresenter();
    }

    private final FavoritesScreen createCallback() {
        return new FavoritesScreen() {
            @Override
            public void close() {
                // Finishes this activity whenever the presenter signals it is done.
                finish();
            }
        };
    }

    private final FavoritesShuffle createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new FavoritesShuffleAction(
                createCallback(),
                accessor.getPlayerProvider().getPlayer(),
                accessor.getFavoriteManager(),
                accessor.getToaster());
    }

    private final FavoritesShuffle getPresenter() {
        return (FavoritesShuffle) presenter.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First and only presenter access, so construction and playback both happen here.
        getPresenter().playShuffled();
    }
}
