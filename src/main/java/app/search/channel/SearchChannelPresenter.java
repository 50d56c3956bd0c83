/*
 * Presenter contract for a channel card: lifecycle, loading, favorites and channel selection.
 */
package app.search.channel;

public interface SearchChannelPresenter {

    void start();

    void stop();

    void load();

    void toggleFavorite();

    void setChannelId(String searchChannelId);
}
