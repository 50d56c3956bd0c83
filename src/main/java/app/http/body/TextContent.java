package app.http.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.ktor.utils.io.charsets.CharsetJVMKt;

import io.ktor.http.HttpStatusCode;
import io.ktor.http.ContentType;
import io.ktor.http.ContentTypesKt;

import java.nio.charset.Charset;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * The outgoing content with [text].
 *
 * @property contentType is the [ContentType] for this text.
 * @property contentDescriptor the [ContentDescriptor] for this text.
 * @property text the text to be sent as [OutgoingContent].
 */
public final class TextContent extends OutgoingContent.ByteArrayContent {

    @NonNull private final String text;
    @NonNull private final ContentType contentType;
    @Nullable private final HttpStatusCode contentDescriptor;

    /**
     * Response content with text.
     *
     * @property text content.
     * @property contentType of this text.
     * @property contentDescriptor for this text.
     */
    public TextContent(
            @NonNull String text,
            @NonNull ContentType contentType,
            @Nullable HttpStatusCode contentDescriptor
    ) {
        this.text = text;
        this.contentType = contentType;
        this.contentDescriptor = contentDescriptor;
        // contentType() runs before bytes is assigned. It only reads the field set just above, so
        // that order must stay.
        Charset charset = ContentTypesKt.charset(contentType());
        // A content type without a charset parameter is encoded as UTF-8.
        if (charset == null) {
            charset = Charsets.UTF_8;
        }
        // UTF-8 takes a direct encoding path. Other charsets go through a CharsetEncoder over the
        // whole string, from index 0 to text.length().
        this.bytes = charset.equals(Charsets.UTF_8) ?
                StringsKt.encodeToByteArray(text) :
                CharsetJVMKt.encodeToByteArray(charset.newEncoder(), text, 0, text.length());
    }

    @NonNull
    private final byte[] bytes;

    @Nullable
    public Long contentLength() {
        // Length in encoded bytes, not characters. For example, "héllo" in UTF-8 is 6 bytes for 5
        // characters.
        return (long) bytes.length;
    }

    @Nullable
    public ContentType contentType() {
        return contentType;
    }

    /**
     * Returns the array built once in the constructor, not a copy.
     */
    @NonNull
    public byte[] bytes() {
        return bytes;
    }

    @NonNull
    public String toString() {
        return "TextContent[" + contentType() + "] \"" + StringsKt.take(text, 30) + "\"";
    }
}
