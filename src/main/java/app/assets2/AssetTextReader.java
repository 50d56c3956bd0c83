/*
 * Loads a named asset through the Android AssetManager and returns its whole content as one
 * string, decoded as UTF-8.
 */
package app.assets2;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import app.assets.AssetReader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a file from the app's assets folder as UTF-8 text.
 */
public final class AssetTextReader implements AssetReader {
    private final AssetManager assets;

    public AssetTextReader(AssetManager assets) {
        Intrinsics.checkNotNullParameter(assets, "assets");
        this.assets = assets;
    }

    /**
     * The whole file is read on the caller's thread. A missing or unreadable asset throws an
     * IllegalStateException carrying the IOException.
     */
    @Override
    public String readText(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Try-with-resources closes the reader and then the stream, on success and on failure
        // alike.
        try (InputStream input = assets.open(str);
             Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            // Reads in chunks of 8192 chars and appends only the count each read returns, because
            // the last chunk usually fills the buffer only in part.
            char[] buffer = new char[8192];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
            return text.toString();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + str, e);
        }
    }
}
