/*
 * Contract for the subscription list. The ids are the stored list, while titles and thumbnails
 * live in the channel repository, so getFavoriteChannels can return fewer entries than
 * getFavoriteIds.
 */
package channelfavorite;

import app.catalog.CatalogItem;

import java.util.List;

/**
 * The channels the user subscribed to, kept as channel ids in the order they were added.
 */
public interface ChannelFavoriteManager {

    /**
     * Adds a channel whose title and thumbnail are known: they are saved to the channel repository
     * so the subscription row can show them, then its id is added.
     */
    void add(CatalogItem channel);

    /**
     * Adds a channel id; an id already present keeps its place.
     */
    void add(String channelId);

    void remove(String channelId);

    boolean isFavorite(String channelId);

    /**
     * A copy of the favourite channel ids, oldest first.
     */
    List<String> getFavoriteIds();

    /**
     * The favourite channels whose details are in the channel repository, in the order of
     * {@link #getFavoriteIds()}.
     */
    List<CatalogItem> getFavoriteChannels();

    void addListener(ChannelFavoriteListener listener);

    void removeListener(ChannelFavoriteListener listener);

    /**
     * Told after the list changes, with no details; listeners read the manager again.
     */
    public interface ChannelFavoriteListener {
        void onFavoritesChanged();
    }
}
