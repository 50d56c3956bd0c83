/*
 * Builds a SearchController wired to repositories and sources from ServiceLocator.accessor, a
 * fresh SearchCacheImpl, and two providers: the music search factory's provider and the local
 * music source. Background work is posted to a Handler on a lazily started thread named "search",
 * and main-side work goes to the locator's scheduler. The controller gets two listeners: one
 * toggles the loading indicator from the result status, and one records each started query in
 * search history.
 */
package app.search;

import android.os.Handler;
import android.os.HandlerThread;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import music.database.MusicRepository;

import playlistsearch.SearchPlaylistRepository;

import app.channel.ChannelRepository;

import search.SearchHistory;

import app.music4.MusicSearchFactory;

import java.util.Arrays;
import java.util.List;

public final class SearchModule {

    /**
     * Both values are lazy, so the thread starts on the first background post rather than when the
     * module is built. Each module instance owns its own thread.
     */
    private final Lazy<HandlerThread> searchThread = LazyKt.lazy(SearchThreadProvider.INSTANCE);
    private final Lazy<Handler> handler = LazyKt.lazy(new Function0<Handler>() {
        @Override
        public Handler invoke() {
            // getThread forces the thread first, and HandlerThread.getLooper waits for the started
            // thread's looper, so the Handler is bound to a running loop.
            return new Handler(getThread().getLooper());
        }
    });

    private Handler getHandler() {
        return handler.getValue();
    }

    private HandlerThread getThread() {
        return searchThread.getValue();
    }

    public SearchController createSearchController() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        final MusicRepository musicRepository = accessor.getMusicRepository();
        final SearchCache searchCache = createCacheListener();
        final ChannelRepository searchChannelRepository = accessor.getChannelRepository();
        // Provider order sets the order of results, because the controller concatenates contents
        // one provider at a time.
        final List<SearchProvider> searchProviders = Arrays.asList(
                new MusicSearchFactory().create(),
                accessor.getLocalMusicSource()
        );
        final SearchPlaylistRepository searchPlaylistRepository = accessor.getSearchPlaylistRepository();
        final SearchControllerImpl.SearchExecutor executor = createExecutor();

        final SearchController searchController = new SearchControllerImpl(
                musicRepository,
                searchCache,
                searchChannelRepository,
                searchProviders,
                searchPlaylistRepository,
                executor
        );

        // Listeners run in the order they were added, so the loading indicator updates before the
        // query reaches history.
        searchController.addListener(
                createLoadingListener(searchController)
        );

        searchController.addListener(
                createHistoryListener()
        );
        return searchController;
    }

    private SearchControllerImpl.SearchExecutor createExecutor() {
        return new SearchControllerImpl.SearchExecutor() {
            @Override
            public void postInBackground(Runnable runnable) {
                // A Handler runs posted tasks one at a time on its thread, so fetches from
                // successive searches run in turn, not in parallel.
                getHandler().post(runnable);
            }

            @Override
            public void postOnMainThread(Runnable runnable) {
                ServiceLocator.accessor.getScheduler().post(runnable);
            }
        };
    }

    private SearchController.SearchControllerListener createHistoryListener() {
        final SearchHistory searchHistory = ServiceLocator.accessor.getSearchHistory();
        return new SearchController.SearchControllerListener() {
            @Override
            public void onSearchStarted(String query) {
                // Records every started search, including ones answered from the cache or skipped
                // while loading.
                searchHistory.addQuery(query);
            }

            @Override
            public void onSearchCompleted(String query) {

            }
        };
    }

    private SearchCache createCacheListener() {
        return new SearchCacheImpl();
    }

    private SearchLoadingVisibilityListener createLoadingListener(SearchController searchController) {
        return new SearchLoadingVisibilityListener(searchController);
    }

    /**
     * Singleton factory for the lazy thread; the thread is started before it is returned.
     */
    static final class SearchThreadProvider implements Function0<HandlerThread> {
        public static final SearchThreadProvider INSTANCE = new SearchThreadProvider();

        SearchThreadProvider() {
        }

        @Override
        public final HandlerThread invoke() {
            HandlerThread handlerThread = new HandlerThread("search");
            handlerThread.start();
            return handlerThread;
        }
    }

    static final class SearchLoadingVisibilityListener implements SearchController.SearchControllerListener {
        final SearchController searchController;

        SearchLoadingVisibilityListener(SearchController searchController) {
            this.searchController = searchController;
        }

        @Override
        public void onSearchStarted(String query) {
            updateLoading(query);
        }

        @Override
        public void onSearchCompleted(String query) {
            updateLoading(query);
        }

        /**
         * Shows the indicator only while the result for the query is LOADING. It becomes visible
         * once the LOADING result is stored and is hidden when the LOADED_SUCCEEDED result
         * replaces it. getResult uses the controller's current duration and may insert an UNLOADED
         * entry.
         */
        private void updateLoading(String query) {
            ServiceLocator.accessor.getVisibilityController().setVisible(
                    searchController.getResult(query).getStatus() == SearchResult.SearchResultStatus.LOADING);
        }
    }
}
