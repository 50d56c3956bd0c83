/*
 * Runs searches across a list of providers and caches each result under its query and duration.
 * search notifies listeners, then returns early when a matching result is loading, or is already
 * loaded and refresh is false. Otherwise it stores a LOADING result, fetches and saves music,
 * playlists and channels to their repositories, and stores the LOADED_SUCCEEDED result. Every
 * stored result triggers onSearchCompleted. Changing the type, sort or date empties the cache,
 * because those filters are not part of the key.
 */
package app.search;

import music.database.MusicRepository;

import app.catalog.CatalogItem;
import app.channel.ChannelRepository;

import playlistsearch.SearchPlaylistRepository;

import java.util.ArrayList;
import java.util.List;

public final class SearchControllerImpl implements SearchController {

    /**
     * addListener refuses duplicates, and notification runs in the order listeners were added.
     */
    private final ArrayList<SearchControllerListener> listeners = new ArrayList<>();
    private final MusicRepository musicRepository;
    private final SearchCache searchCache;
    private final ChannelRepository searchChannelRepository;
    private final List<SearchProvider> searchProviders;
    private final SearchPlaylistRepository searchPlaylistRepository;
    /**
     * Provides the two threads: fetching goes through postInBackground, and storing the result
     * goes through postOnMainThread.
     */
    private final SearchExecutor addOn;

    /**
     * Empty until search or setQuery sets it; refresh treats the empty string as no query.
     */
    private String query;
    private SearchDuration duration;
    private SearchDate date;
    private SearchType searchType;
    private SearchSort searchSort;

    public SearchControllerImpl(MusicRepository musicRepository,
                                SearchCache searchCache,
                                ChannelRepository searchChannelRepository,
                                List<? extends SearchProvider> searchProviders,
                                SearchPlaylistRepository searchPlaylistRepository,
                                SearchExecutor addOn) {
        this.musicRepository = musicRepository;
        this.searchCache = searchCache;
        this.searchChannelRepository = searchChannelRepository;
        this.searchProviders = (List<SearchProvider>) searchProviders;
        this.searchPlaylistRepository = searchPlaylistRepository;
        this.addOn = addOn;
        this.query = "";
        this.duration = SearchDuration.Default;
        this.date = SearchDate.Default;
        this.searchType = SearchType.Default;
        this.searchSort = SearchSort.Default;
    }

    @Override
    public SearchType getSearchType() {
        return searchType;
    }

    @Override
    public SearchResult getResult(String query) {
        // Looks up the result under the current duration, and may insert an UNLOADED placeholder
        // as a side effect.
        return getCachedOrEmpty(query, duration);
    }

    @Override
    public SearchSort getSearchSort() {
        return searchSort;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void removeListener(SearchControllerListener searchControllerListener) {
        listeners.remove(searchControllerListener);
    }

    @Override
    public void refresh() {
        // Does nothing before the first search or after setQuery("").
        if ("".equals(query)) {
            return;
        }
        search(query, true);
    }

    @Override
    public void setSearchType(SearchType searchType) {
        // The new value is compared with the old one before it is assigned, so setting the same
        // value keeps the cache.
        clearOnChange(this.searchType, searchType);
        this.searchType = searchType;
    }

    @Override
    public SearchDuration getDuration() {
        return duration;
    }

    @Override
    public void setDuration(SearchDuration duration) {
        // No cache clear here, because duration is part of the cache key; a new duration simply
        // looks up other entries.
        this.duration = duration;
    }

    @Override
    public void addListener(SearchControllerListener searchControllerListener) {
        if (listeners.contains(searchControllerListener)) {
            return;
        }
        listeners.add(searchControllerListener);
    }

    @Override
    public void setSearchSort(SearchSort searchSort) {
        clearOnChange(this.searchSort, searchSort);
        this.searchSort = searchSort;
    }

    @Override
    public void setDate(SearchDate date) {
        clearOnChange(this.date, date);
        this.date = date;
    }

    @Override
    public void setQuery(String query) {
        // Only stores the text: no search starts and no listener is told.
        this.query = query;
    }

    @Override
    public SearchDate getDate() {
        return date;
    }

    @Override
    public void search(String query,
                       boolean refresh) {
        // Listeners get onSearchStarted even when the search then stops early on a cached result.
        this.query = query;
        for (SearchControllerListener searchControllerListener : listeners) {
            searchControllerListener.onSearchStarted(query);
        }
        // Skip when a search is already running or, unless refreshing, already succeeded.
        if (searchCache.contains(query, duration)) {
            // contains was just checked, so get finds the entry. An UNLOADED or ERROR status falls
            // through and fetches again. Example: a LOADED_SUCCEEDED result with refresh false
            // returns here, while refresh true fetches again.
            final SearchResult cachedResult = searchCache.get(query, duration);
            final SearchResult.SearchResultStatus status = cachedResult.getStatus();
            if (status == SearchResult.SearchResultStatus.LOADING) {
                return;
            }
            if (status == SearchResult.SearchResultStatus.LOADED_SUCCEEDED
                    && !refresh) {
                return;
            }
        }

        // Storing LOADING first makes a second search for the same query and duration return early
        // until the fetch publishes. It also lets listeners see the loading state.
        storeAndNotify(
                SearchResult.Companion.createLoading(query, duration)
        );

        // The fetch runs in the background, and the result is published on the main thread.
        // query and duration are captured here, so later setDuration calls do not affect this
        // fetch.
        final SearchDuration fetchDuration = duration;
        addOn.postInBackground(() -> {
            // Date, type and sort are read from the fields when this task runs; unlike duration,
            // they are not captured.
            final SearchResult searchResult = fetchAndCache(
                    query,
                    fetchDuration
            );

            // The published result replaces the LOADING entry, because both share the same
            // query-and-duration key.
            addOn.postOnMainThread(() -> publishResult(searchResult));
        });
    }

    /**
     * Results are cached per query and duration only, so a changed date, type or sort drops them.
     */
    private void clearOnChange(Object filter, Object newFilter) {
        // Enum constants compare by identity, so != means the filter really changed.
        if (filter != newFilter) {
            searchCache.clear();
        }
    }

    /**
     * The UNLOADED placeholder is stored, so a later search finds it, sees the UNLOADED status and
     * fetches.
     */
    public SearchResult getCachedOrEmpty(String query, SearchDuration duration) {
        if (searchCache.contains(query, duration)) {
            return searchCache.get(query, duration);
        } else {
            SearchResult searchResult = SearchResult.Companion.createUnloaded(query, duration);
            searchCache.put(searchResult);
            return searchResult;
        }
    }

    private void publishResult(SearchResult searchResult) {
        storeAndNotify(searchResult);
    }

    /**
     * Runs on the background side. It saves music, playlists and channels to their repositories
     * before building the result, so they are saved before any listener hears of it.
     */
    private SearchResult fetchAndCache(String query,
                                       SearchDuration duration) {
        List<SearchProvider.SearchContent> searchContents = collectProviderContents(query, duration);

        musicRepository.insertAll(
                SearchProvider.SearchContent.instance.filterMusic(searchContents)
        );

        searchPlaylistRepository.saveAll(
                SearchProvider.SearchContent.instance.filterPlaylists(searchContents)
        );

        for (CatalogItem channel : SearchProvider.SearchContent.instance.filterChannels(searchContents)) {
            searchChannelRepository.saveChannel(channel);
        }

        return SearchResult.Companion.createFromProviders(query, duration, searchContents);
    }

    private List<SearchProvider.SearchContent> collectProviderContents(String query,
                                                                       SearchDuration duration) {
        ArrayList<SearchProvider.SearchContent> searchContents = new ArrayList<>();
        // Contents are concatenated in provider order, and every provider gets the same query and
        // filters. An empty provider list gives an empty result that still counts as loaded.
        for (SearchProvider searchProvider : searchProviders) {
            searchContents.addAll(
                    searchProvider.search(
                            query,
                            duration.toProviderDuration(),
                            date,
                            searchType,
                            searchSort
                    )
            );
        }
        return searchContents;
    }

    private void storeAndNotify(SearchResult searchResult) {
        // Listeners get the result's own query, which can differ from the controller's current
        // query when an older fetch finishes late.
        final String resultQuery = searchResult.getQuery();
        // The result is stored before listeners run, so a listener that calls getResult sees this
        // result's status.
        searchCache.put(searchResult);
        for (SearchControllerListener searchControllerListener : listeners) {
            searchControllerListener.onSearchCompleted(resultQuery);
        }
    }

    /**
     * Lets the controller switch threads without knowing how: background for fetching, main thread
     * for storing and notifying.
     */
    public interface SearchExecutor {
        void postOnMainThread(Runnable runnable);
        void postInBackground(Runnable runnable);
    }
}
