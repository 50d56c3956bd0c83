/*
 * Decodes Base64 text with the Android codec and reads the bytes as UTF-8; invalid UTF-8 sequences
 * become replacement characters instead of failing.
 */
package base64;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Uses android.util.Base64 with the DEFAULT flags.
 */
public final class AndroidBase64Manager implements Base64Manager {

    @Override
    public String decode(String encoded) {
        Intrinsics.checkNotNullParameter(encoded, "encoded");
        final byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return new String(bytes, Charsets.UTF_8);
    }
}
