/*
 * Builds UrlHandler instances that share one background looper per factory. The music-metadata
 * HandlerThread and the Handler on its looper are both created lazily, and the Handler pulls in
 * the thread on first use, so nothing starts until work is actually posted. Every TrackUrlHandler
 * from createUrlHandler posts its lookups to that same Handler.
 */
package app.youtube3;

import android.os.Handler;
import android.os.HandlerThread;

import app.factory.ServiceLocator;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class UrlHandlerFactory {
  /**
   * Declared as a raw Lazy, so getThread casts the value back to HandlerThread.
   */
  private final Lazy threadLazy = LazyKt.lazy(MetadataThreadHolder.INSTANCE);
  private final Lazy<Handler> handlerLazy = LazyKt.lazy(new Function0<Handler>() {
    @Override
    public Handler invoke() {
      return new Handler(threadOf(UrlHandlerFactory.this).getLooper());
    }
  });

  public static final Handler handlerOf(UrlHandlerFactory factory) {
    return factory.getHandler();
  }

  public static final HandlerThread threadOf(UrlHandlerFactory factory) {
    return factory.getThread();
  }

  /**
   * The Handler is looked up inside each post call, not here, so creating a UrlHandler does not
   * yet start the thread.
   */
  private final TrackUrlHandler.MainThreadPoster createMainPoster() {
    return new TrackUrlHandler.MainThreadPoster() {
      @Override
      public void post(Runnable runnable) {
        handlerOf(UrlHandlerFactory.this)
            .post(runnable);
      }
    };
  }

  private final Handler getHandler() {
    return handlerLazy.getValue();
  }

  private final HandlerThread getThread() {
    return (HandlerThread) (threadLazy.getValue());
  }

  public final UrlHandler createUrlHandler() {
    return new TrackUrlHandler(
        ServiceLocator.accessor.getScheduler(),
        ServiceLocator.accessor.getMusicRepository(),
        ServiceLocator.accessor.getVideoMapper(),
        ServiceLocator.accessor.getYoutubeUrlManager(),
        createMainPoster()
    );
  }
}
