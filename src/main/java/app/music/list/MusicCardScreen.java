/*
 * View-side callbacks a card presenter uses to open details or load its thumbnail.
 */
package app.music.list;

import org.jetbrains.annotations.NotNull;

public interface MusicCardScreen {
    void openMusicDetails(@NotNull String musicUrl);
    void loadThumbnail(@NotNull String thumbnailUrl);
}
