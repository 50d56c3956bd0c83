/*
 * Builds suggestion sources that share one background thread owned by this provider. Each
 * createSuggestionSource builds a new network client and a SuggestionFetcher with the main
 * scheduler and a callback whose post forwards runnables to a background Handler. The Handler and
 * its thread are both lazy. The first post starts the "suggestion" HandlerThread and binds a
 * Handler to its looper. Later posts, from any source this provider made, reuse both.
 */
package suggestion;

import android.os.Handler;
import android.os.HandlerThread;

import app.http.ClientFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.suggest.SuggestionFetcher;

import thread.handler.HandlerProvider;

public final class SuggestionSourceProvider {
    /**
     * Declared before handlerThread, but the order is harmless because HandlerGetter reads the
     * thread only when the handler is first requested.
     */
    private final Lazy handler = LazyKt.lazy(new HandlerGetter());
    private final Lazy handlerThread = LazyKt.lazy(HandlerThreadInitializer.INSTANCE);
    private final ClientFactory networkProvider;
    private final HandlerProvider threadMainProvider;

    public SuggestionSourceProvider(HandlerProvider threadMainProvider, ClientFactory networkProvider) {
        Intrinsics.checkNotNullParameter(threadMainProvider, "threadMainProvider");
        Intrinsics.checkNotNullParameter(networkProvider, "networkProvider");
        this.threadMainProvider = threadMainProvider;
        this.networkProvider = networkProvider;
    }

    private final SuggestionFetcher.SuggestionFetcherCallback createListener() {
        return new SuggestionFetcher.SuggestionFetcherCallback() {
            @Override
            public void post(Runnable runnable) {
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                Handler handler = SuggestionSourceProvider.this.getHandler();
                // Queues the runnable on the background thread's looper, not the caller's thread.
                handler.post(runnable);
            }
        };
    }

    private final Handler getHandler() {
        return (Handler) this.handler.getValue();
    }

    private final HandlerThread getHandlerThread() {
        return (HandlerThread) this.handlerThread.getValue();
    }

    public final SuggestionSource createSuggestionSource() {
        // A new client is built per call, so sources do not share a client. They do share this
        // provider's background handler through the callback.
        return new SuggestionFetcher(this.networkProvider.build(), this.threadMainProvider.getScheduler(), createListener());
    }

    class HandlerGetter extends Lambda<Handler> implements Function0<Handler> {
        HandlerGetter() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            // Asking for the looper forces the lazy HandlerThread to be created and started first.
            return new Handler(getHandlerThread().getLooper());
        }
    }
}
