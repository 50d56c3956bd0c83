/*
 * Presenter for a music card. Binding a URL stores it, maps it to a thumbnail URL through
 * ThumbnailManager, and asks the screen to load that image. A click opens details for the stored
 * URL. Each bind overwrites the previous URL, so one instance can serve a recycled card.
 */
package app.music.list;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.music.thumbnail.ThumbnailManager;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailMusicCardPresenter implements MusicCardPresenter {
    @NotNull private final MusicCardScreen screen;
    @NotNull private final ThumbnailManager thumbnailManager;
    /**
     * Null until the first bindMusicUrl; onClick depends on it being set.
     */
    @Nullable private String currentUrl;

    public ThumbnailMusicCardPresenter(@NotNull MusicCardScreen screen,
                                       @NotNull ThumbnailManager thumbnailManager) {
        this.screen = screen;
        this.thumbnailManager = thumbnailManager;
    }

    @Override
    public void onClick() {
        // A click before any bind throws here instead of passing null to the screen.
        Intrinsics.checkNotNull(currentUrl);
        screen.openMusicDetails(currentUrl);
    }

    @Override
    public void bindMusicUrl(@NotNull String musicUrl) {
        currentUrl = musicUrl;
        String thumbnailUrl = thumbnailManager.resolveUrl(currentUrl);
        screen.loadThumbnail(thumbnailUrl);
    }
}
