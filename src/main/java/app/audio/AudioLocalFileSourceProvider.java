/*
 * Creates AudioLocalFileSource instances backed by MediaStoreMusicSource. The Android
 * ContentResolver is taken from the ContextProvider lazily on first use and cached, so every
 * source created later shares that one resolver.
 */
package app.audio;

import android.content.ContentResolver;

import app.music.local.MediaStoreMusicSource;
import context.ContextProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AudioLocalFileSourceProvider {
    private final ContextProvider contextProvider;
    private final Lazy<ContentResolver> contentResolver;

    public AudioLocalFileSourceProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
        // Kotlin's lazy defaults to synchronized initialization. The context is first read when
        // createSource runs, not in this constructor.
        this.contentResolver = LazyKt.lazy(
                new Function0<ContentResolver>() {
                    @Override
                    public ContentResolver invoke() {
                        return contextProvider.getContext().getContentResolver();
                    }
                }
        );
    }

    private ContentResolver getContentResolver() {
        return contentResolver.getValue();
    }

    public AudioLocalFileSource createSource() {
        // Each call returns a new source, but all of them reuse the cached resolver.
        return new MediaStoreMusicSource(getContentResolver());
    }
}
