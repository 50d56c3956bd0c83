/*
 * Builds an AssetReader that reads through the Android AssetManager of the context that a
 * ContextProvider supplies.
 */
package app.assets;

import android.content.res.AssetManager;

import app.assets2.AssetTextReader;
import context.ContextProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AssetReaderFactory {
    private final ContextProvider contextProvider;

    public AssetReaderFactory(ContextProvider contextProvider2) {
        Intrinsics.checkNotNullParameter(contextProvider2, "contextProvider");
        this.contextProvider = contextProvider2;
    }

    /**
     * The context is fetched on every call, so each reader uses the context the provider returns
     * at that moment. The null check on assets throws if the platform returns null.
     */
    public final AssetReader createReader() {
        android.content.Context context = this.contextProvider.getContext();
        AssetManager assets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "contextProvider.getContext().assets");
        return new AssetTextReader(assets);
    }
}
