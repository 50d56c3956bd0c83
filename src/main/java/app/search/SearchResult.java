/*
 * Snapshot of one search: its query, duration, status and a list of lightweight items that refer
 * to content by url or id. The factory builds results in each status the controller stores:
 * UNLOADED placeholders, LOADING markers and LOADED_SUCCEEDED results converted from provider
 * contents. Music becomes url items, alongside playlist and channel items carrying ids, and
 * extractUrls pulls the urls back out.
 */
package app.search;

import music.Music;

import playlistsearch.SearchPlaylist;

import app.catalog.CatalogItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchResult {
    /**
     * Shared factory, reached as SearchResult.Companion.
     */
    public static final SearchResultFactory Companion = new SearchResultFactory();
    private final String query;
    private final SearchDuration searchDuration;
    private final SearchResultStatus status;
    private final List<SearchResultItem> contents;

    public SearchResult(String query,
                        SearchDuration searchDuration,
                        SearchResultStatus status,
                        List<? extends SearchResultItem> contents) {
        this.query = query;
        this.searchDuration = searchDuration;
        this.status = status;
        // Stored as given; each factory method passes a new list, so no caller holds a reference
        // to it.
        this.contents = (List<SearchResultItem>) contents;
    }

    public final List<SearchResultItem> getContents() {
        // Returns a new copy on every call, so changes made by the caller do not reach the stored
        // list.
        return new ArrayList<>(this.contents);
    }

    public final String getQuery() {
        return this.query;
    }

    public final SearchDuration getSearchDuration() {
        return this.searchDuration;
    }

    public final SearchResultStatus getStatus() {
        return this.status;
    }

    /**
     * Marker type; readers tell item kinds apart with instanceof.
     */
    public interface SearchResultItem {
    }

    /**
     * The controller stores UNLOADED for placeholders, LOADING while fetching and LOADED_SUCCEEDED
     * afterwards. Any status other than LOADING or LOADED_SUCCEEDED lets a new search fetch.
     */
    public enum SearchResultStatus {
        ERROR, UNLOADED, LOADING, LOADED_SUCCEEDED
    }

    public static final class SearchResultChannelItem implements SearchResultItem {
        private final String channelId;

        public SearchResultChannelItem(final String searchChannelId) {
            this.channelId = searchChannelId;
        }

        public final String getChannelId() {
            return this.channelId;
        }
    }

    public static final class SearchResultFactory {

        private SearchResultFactory() {
        }

        /**
         * Copies the contents, so later changes to the passed list do not alter the result.
         */
        public final SearchResult createLoaded(String query, SearchDuration searchDuration, List<? extends SearchResultItem> contents) {
            return new SearchResult(
                    query,
                    searchDuration,
                    SearchResultStatus.LOADED_SUCCEEDED,
                    new ArrayList<SearchResultItem>(contents));
        }

        /**
         * Example: [music with url u1, playlist p1, channel c1] becomes [UrlItem(u1),
         * PlaylistItem(p1), ChannelItem(c1)], in input order. Contents of other kinds are dropped,
         * and an empty input gives an empty loaded result.
         */
        public final SearchResult createFromProviders(String query, SearchDuration searchDuration, List<? extends SearchProvider.SearchContent> searchProviderContents) {
            final ArrayList<SearchResult.SearchResultItem> searchResultItems = new ArrayList<>();
            for (SearchProvider.SearchContent searchContent : searchProviderContents) {
                if (searchContent instanceof SearchProvider.MusicSearchContent) {
                    final Music music = ((SearchProvider.MusicSearchContent) searchContent).getMusic();
                    searchResultItems.add(new SearchResultUrlItem(music.getUrl()));
                }
                if (searchContent instanceof SearchProvider.SearchPlaylistContent) {
                    final SearchPlaylist searchPlaylist = ((SearchProvider.SearchPlaylistContent) searchContent).getSearchPlaylist();
                    searchResultItems.add(new SearchResultPlaylistItem(searchPlaylist.getSearchPlaylistId()));
                }
                if (searchContent instanceof SearchProvider.SearchChannelContent) {
                    final CatalogItem channelItem = ((SearchProvider.SearchChannelContent) searchContent).getSearchChannel();
                    searchResultItems.add(new SearchResultChannelItem(channelItem.getId()));
                }
            }

            return createLoaded(
                    query,
                    searchDuration,
                    searchResultItems
            );
        }

        /**
         * Empty contents; the controller stores this before a fetch begins.
         */
        public final SearchResult createLoading(String query, SearchDuration searchDuration) {
            return new SearchResult(
                    query,
                    searchDuration,
                    SearchResultStatus.LOADING,
                    new ArrayList<SearchResultItem>());
        }

        /**
         * Empty contents; getCachedOrEmpty stores this when a query has no entry yet.
         */
        public final SearchResult createUnloaded(String query, SearchDuration searchDuration) {
            return new SearchResult(
                    query,
                    searchDuration,
                    SearchResultStatus.UNLOADED,
                    new ArrayList<SearchResultItem>());
        }

    }

    public static final class SearchResultPlaylistItem implements SearchResultItem {
        private final String playlistId;

        public SearchResultPlaylistItem(String searchPlaylistId) {
            this.playlistId = searchPlaylistId;
        }

        public final String getPlaylistId() {
            return this.playlistId;
        }
    }

    public static final class SearchResultUrlItem implements SearchResultItem {
        public static final Companion Companion = new Companion();
        private final String url;

        public SearchResultUrlItem(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        public static final class Companion {

            private Companion() {
            }

            /**
             * Keeps url items in order and skips playlist and channel items.
             */
            public final List<String> extractUrls(List<? extends SearchResultItem> contents) {
                ArrayList<String> urls = new ArrayList<>();
                for (SearchResultItem item : contents) {
                    if (item instanceof SearchResultUrlItem) {
                        urls.add(((SearchResultUrlItem) item).getUrl());
                    }
                }
                return urls;
            }
        }
    }

}
