package app.http.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.ByteWriteChannel;

/**
 * The outgoing entity body.
 */
public abstract class OutgoingContent {

    /**
     * Content without a body.
     */
    public static abstract class NoContent extends OutgoingContent {
    }

    /**
     * Content read from a channel.
     */
    public static abstract class ReadChannelContent extends OutgoingContent {

        @NonNull
        public abstract ByteReadChannel channel();
    }

    /**
     * Content written to a channel.
     */
    public static abstract class WriteChannelContent extends OutgoingContent {

        /**
         * Takes a continuation and returns Object, which is how a Kotlin suspend function appears
         * from Java.
         */
        @Nullable
        public abstract Object writeTo(@NonNull ByteWriteChannel channel, @NonNull Continuation<? super Unit> continuation);
    }

    public abstract static class ByteArrayContent extends OutgoingContent {

        @NonNull
        public abstract byte[] bytes();
    }

    /**
     * Provides the length of the content.
     */
    @Nullable
    public Long contentLength() {
        // Null means the length is unknown. Subclasses that know it override this.
        return null;
    }

    /**
     * Provides the content type of the content.
     */
    @Nullable
    public ContentType contentType() {
        return null;
    }

    /**
     * Provides headers for this content.
     */
    @NonNull
    public Headers headers() {
        // By default the content adds no headers of its own.
        return Headers.Companion.getEmpty();
    }

    /**
     * Private constructor, so only the classes nested in this file can extend OutgoingContent
     * directly. This keeps the set of body kinds closed.
     */
    private OutgoingContent() {
    }
}
