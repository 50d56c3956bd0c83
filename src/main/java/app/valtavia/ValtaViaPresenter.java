/*
 * Operations a channel cell's view forwards to its presenter: binding, playback, favorites and
 * window attach events.
 */
package app.valtavia;

public interface ValtaViaPresenter {
    void playMusic();

    void retry();

    void addFavorite();

    void removeFavorite();

    void bind(MainActivityValtaViaViewModel mainActivityValtaViaViewModel);

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
