package app.search2;

import android.os.Handler;
import android.os.HandlerThread;

import fj.s_2;

import ej.a_2;

import ti.k_2;
import ti.l_2;

import app.factory.ServiceLocator;

/**
 * Builds the search repository; the worker thread and its handler are created lazily on first use.
 */
public final class PlaylistSearchFactory {
    private final k_2 handlerThread = l_2.a(SearchThreadProvider.INSTANCE);
    private final k_2 handler = l_2.a(new SearchHandlerProvider());

    private PlaylistSearchRepositoryImpl.Dispatcher createDispatcher() {
        return new PlaylistSearchRepositoryImpl.Dispatcher() {
            @Override
            public void post(Runnable runnable) {
                // Runs on the dedicated search thread through its handler.
                workerHandler().post(runnable);
            }

            @Override
            public void postBackground(Runnable runnable) {
                // Runs on the shared background executor from the service locator.
                ServiceLocator.Accessor.INSTANCE.getBackgroundExecutor().execute(runnable);
            }
        };
    }

    private Handler workerHandler() {
        return (Handler) handler.getValue();
    }

    private HandlerThread workerThread() {
        return (HandlerThread) handlerThread.getValue();
    }

    public PlaylistSearchRepository createRepository() {
        final ServiceLocator.Accessor accessor = ServiceLocator.Accessor.INSTANCE;
        return new PlaylistSearchRepositoryImpl(
                accessor.getMusicRepository(),
                accessor.getVideoMapper(),
                createDispatcher()
        );
    }

    private final class SearchHandlerProvider extends s_2<Handler> implements a_2<Handler> {
        SearchHandlerProvider() {
            super(0);
        }

        @Override
        public final Handler d() {
            // Creating the handler first forces the worker thread to exist and start, so its
            // looper is available.
            return new Handler(workerThread().getLooper());
        }
    }
}
