package app.http.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import io.ktor.http.ContentDisposition;
import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HttpHeaders;

import io.ktor.utils.io.ByteReadChannel;

import kotlin.jvm.internal.Lambda;

import io.ktor.utils.io.core.Input;

/**
 * Represents a part of multi-part content with its [headers] such as [ContentType] and
 * [ContentDisposition], and a [dispose] function.
 */
public abstract class PartData {

    @NonNull private final Headers headers;

    /**
     * Content-Disposition and Content-Type are not parsed here. Each is parsed on its first access
     * and then reused.
     */
    private PartData(@NonNull Function0<Unit> dispose, @NonNull Headers headers) {
        this.dispose = dispose;
        this.headers = headers;

        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Local class capturing PartData.this, so the lazy value reads this part's own headers.
        final class ContentDispositionProvider extends Lambda<ContentDisposition> implements Function0<ContentDisposition> {
            ContentDispositionProvider() {
                super(0);
            }

            @Nullable
            @Override
            public final ContentDisposition invoke() {
                // Yields null when the header is absent. A present value is passed to parse as is.
                String value = PartData.this.headers().get(HttpHeaders.INSTANCE.getContentDisposition());
                return value != null ? ContentDisposition.Companion.parse(value) : null;
            }
        }

        contentDisposition = LazyKt.lazy(mode, new ContentDispositionProvider());
        final class ContentTypeProvider extends Lambda<ContentType> implements Function0<ContentType> {
            ContentTypeProvider() {
                super(0);
            }

            @Nullable
            @Override
            public final ContentType invoke() {
                String value = PartData.this.headers().get(HttpHeaders.INSTANCE.getContentType());
                return value != null ? ContentType.Companion.parse(value) : null;
            }
        }

        contentType = LazyKt.lazy(mode, (new ContentTypeProvider()));
    }

    @NonNull
    public final Headers headers() {
        return headers;
    }

    /**
     * Release hook supplied by whoever creates the part.
     */
    @NonNull
    private final Function0<Unit> dispose;



    /**
     * Represents a form field value with associated headers
     */
    public static final class FormItem extends PartData {
        @NonNull private final String value;

        public FormItem(
                @NonNull String value,
                @NonNull Function0<Unit> dispose,
                @NonNull Headers partHeaders

        ) {
            super(dispose, partHeaders);
            this.value = value;
        }

        @NonNull
        public final String getValue() {
            return this.value;
        }
    }


    /**
     * Provides a part of the request body as an input stream along with headers
     */
    public static final class StreamItem extends PartData {
        @Nullable
        private Function0<Input> provider;

        @Nullable
        public final Function0<Input> getProvider() {
            return this.provider;
        }

        protected StreamItem() {
            super(null, null);
        }
    }

    /**
     * Represents a binary item in the multi-part request body with associated headers
     */
    public static final class BinaryItem extends PartData {
        @NonNull
        private final Function0<Input> provider;

        @NonNull
        public final Function0<Input> getProvider() {
            return this.provider;
        }

        public BinaryItem(
                @NonNull Function0<? extends Input> provider,
                @NonNull Function0<Unit> dispose,
                @NonNull Headers partHeaders
        ) {
            super(dispose, partHeaders);
            // Function0 only hands values out, so viewing a Function0 of an Input subtype as
            // Function0<Input> keeps every get() result an Input.
            this.provider = (Function0<Input>) provider;
        }
    }

    /**
     * Represents a binary channel item in the multi-part request body with associated [headers]
     * @see BinaryItem
     */
    public static final class BinaryChannelItem extends PartData {
        @NonNull
        private final Function0<ByteReadChannel> provider;

        @NonNull
        public final Function0<ByteReadChannel> getProvider() {
            return this.provider;
        }

        public BinaryChannelItem(
                @NonNull Function0<? extends ByteReadChannel> provider,
                @NonNull Headers partHeaders
        ) {
            // Channel items take no dispose argument and all share one hook that does nothing.
            super(PartData.BinaryChannelItem.NoOpDispose.INSTANCE, partHeaders);
            this.provider = (Function0<ByteReadChannel>) provider;
        }

        /**
         * Raw Function0 type. get() returns Unit.INSTANCE, so it fits where a Function0<Unit> is
         * expected.
         */
        static final class NoOpDispose extends Lambda implements Function0 {
            public static final PartData.BinaryChannelItem.NoOpDispose INSTANCE = new PartData.BinaryChannelItem.NoOpDispose();

            public final void noOp() {
            }

            NoOpDispose() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.noOp();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Parsed from this part's headers on first access, and null when the header is missing.
     */
    private final Lazy<ContentDisposition> contentDisposition;



    private final Lazy<ContentType> contentType;

}
