/*
 * Result kind filter handed to each provider; changing it clears the cache.
 */
package app.search;

public enum SearchType {
    Default,
    LiveOnly,
    ChannelOnly,
    PlaylistOnly,
    ;
}
