/*
 * Supplies the initializer that YoutubeMetadataLoaderFactory passes to LazyKt.lazy. The single
 * INSTANCE is shared, but each invoke makes a new thread, so the lazy wrapper is what limits it to
 * one thread per factory.
 */
package app.youtube.metadata;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Creates and starts the background thread on which metadata is fetched.
final class MetadataHandlerThreadHolder extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final MetadataHandlerThreadHolder INSTANCE = new MetadataHandlerThreadHolder();

    MetadataHandlerThreadHolder() {
        super(0);
    }

    @Override
    public final HandlerThread invoke() {
        HandlerThread thread = new HandlerThread("youtube-metadata");
        thread.start();
        return thread;
    }
}
