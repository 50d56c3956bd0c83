/*
 * Receives clicks and the bound music URL for one music card.
 */
package app.music.list;

import org.jetbrains.annotations.NotNull;

public interface MusicCardPresenter {
    void onClick();
    void bindMusicUrl(@NotNull String musicUrl);
}
