/*
 * Chooses media query and file export implementations by Android version. On SDK 29 and above,
 * both factories return scoped-storage classes built on a ContentResolver. Below SDK 29, they
 * return legacy classes that take no arguments. The resolver is fetched from the context provider
 * only when a scoped-storage object is first built. It is then cached and shared by both
 * factories, so legacy devices never touch it.
 */
package ixrenor;

import android.content.ContentResolver;
import android.os.Build;

import context.ContextProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.media.LegacyStorageQuery;
import app.media.LegacyStorageExporter;
import app.media.ScopedStorageQuery;
import app.media.ScopedStorageExporter;

public final class IxreNorProvider {
    private final ContextProvider contextProvider;
    /**
     * Kotlin's lazy delegate runs ContentResolverGetter once, on the first getContentResolver
     * call, and returns the same cached resolver after that.
     */
    private final Lazy contentResolverLazy = LazyKt.lazy(new ContentResolverGetter());

    public IxreNorProvider(ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    private final ContentResolver getContentResolver() {
        return (ContentResolver) this.contentResolverLazy.getValue();
    }

    public final MediaStore createMediaStore() {
        // SDK 29 is the cutoff in both factories. For example, SDK 30 gets ScopedStorageQuery and
        // SDK 28 gets LegacyStorageQuery.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
            return new ScopedStorageQuery(contentResolver);
        }
        return new LegacyStorageQuery();
    }

    public final FileExporter createFileExporter() {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
            return new ScopedStorageExporter(contentResolver);
        }
        return new LegacyStorageExporter();
    }

    class ContentResolverGetter extends Lambda<ContentResolver> implements Function0<ContentResolver> {
        ContentResolverGetter() {
            super(0);
        }

        @Override
        public final ContentResolver invoke() {
            // Reads the context only at invocation time, so the provider can be built before a
            // context is available.
            return contextProvider.getContext().getContentResolver();
        }
    }
}
