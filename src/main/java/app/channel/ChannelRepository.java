/*
 * Stores catalog items as channels and looks one up by id.
 */
package app.channel;

import androidx.annotation.NonNull;

import app.catalog.CatalogItem;

public interface ChannelRepository {

    void saveChannel(@NonNull CatalogItem channel);

    CatalogItem getChannel(@NonNull String channelId);
}
