/*
 * Plays the stored favourite URLs in random order, or shows a toast when there are none, and
 * closes the favourites screen in both cases.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;

import app.audio3.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import favorites.FavoriteManager;

import toast.Toaster;

public final class FavoritesShuffleAction implements FavoritesShuffle {
    private final FavoritesScreen screen;
    private final Player audioPlayer;
    private final FavoriteManager favoriteManager;
    private final Toaster toastManager;

    public FavoritesShuffleAction(FavoritesScreen screen,
                                  Player audioPlayer,
                                  FavoriteManager favoriteManager,
                                  Toaster toastManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(audioPlayer, "audioPlayer");
        Intrinsics.checkNotNullParameter(favoriteManager, "favoriteManager");
        Intrinsics.checkNotNullParameter(toastManager, "toastManager");
        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.favoriteManager = favoriteManager;
        this.toastManager = toastManager;
    }

    @Override
    public void playShuffled() {
        List<String> favorites = new ArrayList();
        // Copying into a new list keeps the manager's own list out of the shuffle.
        favorites.addAll(favoriteManager.getUrls());
        if (favorites.isEmpty()) {
            // Only the toast is shown on this path; nothing is queued, yet the screen still closes
            // below.
            Toaster.ToasterDefaults.toast(toastManager, "Favorite list is empty", false, 2, null);
        } else {
            Collections.shuffle(favorites);
            // The shuffled order becomes the play queue; default-argument mask 2 lets the player's
            // declared default replace the 0 passed here.
            Player.PlayerDefaults.playQueue(audioPlayer, favorites, 0, 2, null);
        }
        screen.close();
    }
}
