/*
 * Storage query for scoped storage, holding the ContentResolver it is built with and rejecting a
 * null one at construction.
 */
package app.media;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;

import ixrenor.StorageTarget;

/**
 * Query storage usando a API nova do android
 * */
public final class ScopedStorageQuery implements StorageTarget {

    private final ContentResolver contentResolver;

    public ScopedStorageQuery(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        this.contentResolver = contentResolver;
    }
}
