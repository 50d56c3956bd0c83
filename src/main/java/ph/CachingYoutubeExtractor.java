/*
 * Resolves a video id into a YoutubeExtraction through the NewPipe extractor, caching results by
 * id and pushing each state change to listeners. extract returns a cache hit if one qualifies.
 * Otherwise it publishes a pending result and loads the watch page, then publishes a failed result
 * or a succeeded one holding video, video-only and audio stream lists. Publishing passes cache
 * storage and listener callbacks to the injected Dispatcher, while extract returns the result at
 * once, so those updates may land after it returns.
 */
package ph;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import youtube.YoutubeExtraction;
import youtube.YoutubeExtractor;
import youtube.YoutubeExtractorPipeLocation;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamExtractor;
import org.schabi.newpipe.extractor.stream.VideoStream;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.ServiceList;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import org.schabi.newpipe.extractor.localization.Localization;
import lombok.SneakyThrows;

import app.devmode.DeveloperModeProvider;
import app.factory.ServiceLocator;

public final class CachingYoutubeExtractor
  implements YoutubeExtractor
{
  public static final StreamFetcher fetcher;
  /**
   * Runs each publish step; its implementation decides whether storage and notification happen on
   * the calling thread or later.
   */
  private final Dispatcher dispatcher;
  private final ArrayList<YoutubeExtractor.ExtractorBase> listeners;
  /**
   * Keyed by video id; each publish replaces the previous entry for that id, so pending is
   * followed by failed or succeeded.
   */
  private final HashMap<String, YoutubeExtraction> resultCache;

  static
  {
    StreamFetcher localStreamFetcher = new StreamFetcher();
    fetcher = localStreamFetcher;
  }

  public CachingYoutubeExtractor(YoutubeExtractorPipeLocation paramYoutubeExtractorPipeLocation, Dispatcher paramDispatcher)
  {
    Intrinsics.checkNotNullParameter(paramYoutubeExtractorPipeLocation, "youtubeExtractorPipeLocation");
    Intrinsics.checkNotNullParameter(paramDispatcher, "addOn");
    dispatcher = paramDispatcher;
    resultCache = new HashMap();
    listeners = new ArrayList();
    // NewPipe.init is static, so each construction resets the library's process-wide downloader
    // and localization.
    NewPipe.init(ExtractorFactory.companion.create(null), new Localization(paramYoutubeExtractorPipeLocation.getLanguage(), paramYoutubeExtractorPipeLocation.getCountry()));
  }

  /**
   * Yields null when the id is absent or when the stored entry's getDuration() is anything but
   * 100; e.g. an entry returning 0 is ignored and the page is fetched again.
   */
  private final YoutubeExtraction getCachedResult(String paramString)
  {
    YoutubeExtraction localObject;
    synchronized (resultCache)
    {
      boolean bool = resultCache.containsKey(paramString);
      if (!bool)
      {
        localObject = null;
      }
      else
      {
        localObject = resultCache.get(paramString);
        Intrinsics.checkNotNull(localObject);
        int i = ((YoutubeExtraction)localObject).getDuration();
        if (i != 100)
          localObject = null;
      }
    }
    return localObject;
  }

  private final YoutubeExtraction publish(YoutubeExtraction paramYoutubeExtraction)
  {
    Dispatcher localDispatcher = dispatcher;
    // Only queues storage and notification, then returns the argument so extract can return the
    // same object it published.
    localDispatcher.execute(() -> storeAndNotify(paramYoutubeExtraction, this));
    return paramYoutubeExtraction;
  }

  /**
   * Stores the result under its own video id, then passes that id, not the result, to every
   * listener's checkId.
   */
  private static final void storeAndNotify(YoutubeExtraction paramYoutubeExtraction, CachingYoutubeExtractor paramCachingYoutubeExtractor)
  {
    Intrinsics.checkNotNullParameter(paramYoutubeExtraction, "$youtubeExtractorResult");
    Intrinsics.checkNotNullParameter(paramCachingYoutubeExtractor, "this$0");
    String videoId = paramYoutubeExtraction.getVideoId();
    paramCachingYoutubeExtractor.resultCache.put(videoId, paramYoutubeExtraction);
    Iterator<YoutubeExtractor.ExtractorBase> iterator = paramCachingYoutubeExtractor.listeners.iterator();
    while (iterator.hasNext())
      iterator.next().checkId(videoId);
  }

  @SneakyThrows
  @Override
  public YoutubeExtraction extract(String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "youtubeId");
    // A qualifying hit returns without publishing anything.
    YoutubeExtraction localYoutubeExtraction1 = getCachedResult(paramString);
    if (localYoutubeExtraction1 != null)
      return localYoutubeExtraction1;
    ExtractionResults.Builder builder = ExtractionResults.instance;
    // Published before any network call, so the cache and listeners can see a pending entry while
    // the page loads.
    publish(builder.pending(paramString));
    // The page address is the base URL from DeveloperModeProvider plus /watch?v= and the id. This
    // call is outside the try, so anything it throws reaches the caller, with checked exceptions
    // passed through undeclared by @SneakyThrows, and no failed result follows the pending one.
    StreamExtractor localObject = ServiceList.YouTube.getStreamExtractor(new DeveloperModeProvider(ServiceLocator.accessor).getWebBaseUrl("https://www.youtube.com") + "/watch?v=" + paramString);
    try
    {
      // Anything fetchPage throws, Errors included, becomes a published failed result that is
      // returned; the five catch clauses differ only in the caught type.
      localObject.fetchPage();
    }
    catch (IOException localIOException)
    {
      return publish(ExtractionResults.instance.failed(paramString, (Throwable)localIOException));
    }
    catch (ExtractionException localExtractionException)
    {
      return publish(ExtractionResults.instance.failed(paramString, (Throwable)localExtractionException));
    }
    catch (NullPointerException localNullPointerException)
    {
      return publish(ExtractionResults.instance.failed(paramString, (Throwable)localNullPointerException));
    }
    catch (Error localError)
    {
      return publish(ExtractionResults.instance.failed(paramString, (Throwable)localError));
    }
    catch (Throwable localThrowable)
    {
      return publish(ExtractionResults.instance.failed(paramString, localThrowable));
    }
    // Reached only after fetchPage succeeds; each stream list falls back to empty on its own, so a
    // succeeded result can still hold empty lists.
    YoutubeExtraction localYoutubeExtraction2 = builder.succeeded(paramString, fetcher.fetchVideoStreams(localObject), fetcher.fetchVideoOnlyStreams(localObject), fetcher.fetchAudioStreams(localObject));
    return publish(localYoutubeExtraction2);
  }

  public static abstract interface Dispatcher
  {
    public abstract void execute(Runnable paramRunnable);
  }

  /**
   * Holds no state, so one static instance serves every extractor.
   */
  public static final class StreamFetcher
  {
    private StreamFetcher()
    {
    }

    public StreamFetcher(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }

    /**
     * Returns the audio streams, or a new empty list when reading them throws IOException,
     * ExtractionException or NullPointerException; any other exception propagates out of extract.
     */
    private final List<AudioStream> fetchAudioStreams(StreamExtractor paramStreamExtractor)
    {
      List<AudioStream> localList;
      try
      {
        localList = paramStreamExtractor.getAudioStreams();
        Intrinsics.checkNotNullExpressionValue(localList, "{\n                audioStreams\n            }");
      }
      catch (IOException localIOException)
      {
        localList = (List)new ArrayList();
      }
      catch (ExtractionException localExtractionException)
      {
        localList = (List)new ArrayList();
      }
      catch (NullPointerException localNullPointerException)
      {
        localList = (List)new ArrayList();
      }
      return localList;
    }

    /**
     * Same fallback rule as fetchAudioStreams, applied to video-only streams.
     */
    private final List<VideoStream> fetchVideoOnlyStreams(StreamExtractor paramStreamExtractor)
    {
      List<VideoStream> localList;
      try
      {
        localList = paramStreamExtractor.getVideoOnlyStreams();
        Intrinsics.checkNotNullExpressionValue(localList, "{\n                videoOnlyStreams\n            }");
      }
      catch (IOException localIOException)
      {
        localList = (List)new ArrayList();
      }
      catch (ExtractionException localExtractionException)
      {
        localList = (List)new ArrayList();
      }
      catch (NullPointerException localNullPointerException)
      {
        localList = (List)new ArrayList();
      }
      return localList;
    }

    /**
     * Same fallback rule as fetchAudioStreams, applied to video streams.
     */
    private final List<VideoStream> fetchVideoStreams(StreamExtractor paramStreamExtractor)
    {
      List<VideoStream> localList;
      try
      {
        localList = paramStreamExtractor.getVideoStreams();
        Intrinsics.checkNotNullExpressionValue(localList, "{\n                videoStreams\n            }");
      }
      catch (IOException localIOException)
      {
        localList = (List)new ArrayList();
      }
      catch (ExtractionException localExtractionException)
      {
        localList = (List)new ArrayList();
      }
      catch (NullPointerException localNullPointerException)
      {
        localList = (List)new ArrayList();
      }
      return localList;
    }
  }
}
