/*
 * Builds YouTube extractors for a fixed pipe location and routes the extractor's dispatched work
 * to the caller-supplied RunnableExecutor. Each createExtractor call makes a new
 * CachingYoutubeExtractor that shares the same location and executor.
 */
package youtube;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.CachingYoutubeExtractor;

public final class YoutubeDownloader {

    private final RunnableExecutor addOn;

    private final YoutubeExtractorPipeLocation pipeLocation;

    // Uses the default location when bit 2 of the mask is set.
    public YoutubeDownloader(RunnableExecutor addOn, YoutubeExtractorPipeLocation pipeLocation, int mask, DefaultConstructorMarker marker) {
        // Any mask with that bit, such as 2 or 3, ignores the passed location and uses GB with
        // "en"; mask 0 keeps the passed one.
        this(addOn, (mask & 2) != 0 ? YoutubeExtractorPipeLocation.Companion.getDefault() : pipeLocation);
    }

    public interface RunnableExecutor {

        void execute(Runnable runnable);
    }

    public YoutubeDownloader(RunnableExecutor addOn, YoutubeExtractorPipeLocation pipeLocation) {
        Intrinsics.checkNotNullParameter(addOn, "addOn");
        Intrinsics.checkNotNullParameter(pipeLocation, "youtubeExtractorPipeLocation");
        this.addOn = addOn;
        this.pipeLocation = pipeLocation;
    }

    private final CachingYoutubeExtractor.Dispatcher createCallback() {
        // Adapts RunnableExecutor to the Dispatcher interface by forwarding each runnable
        // unchanged; no thread is chosen here.
        return new CachingYoutubeExtractor.Dispatcher() {
            @Override
            public void execute(Runnable runnable) {
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                YoutubeDownloader.this.addOn.execute(runnable);
            }
        };
    }

    public final YoutubeExtractor createExtractor() {
        return new CachingYoutubeExtractor(this.pipeLocation, createCallback());
    }
}
