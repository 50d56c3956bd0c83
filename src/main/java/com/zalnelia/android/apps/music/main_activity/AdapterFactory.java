/*
 * Supplies a new PlaylistListAdapter on each invoke call; MainActivity passes the shared INSTANCE
 * to LazyKt.lazy, so the adapter is built on first use.
 */
package com.zalnelia.android.apps.music.main_activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.main2.PlaylistListAdapter;

final class AdapterFactory extends Lambda<PlaylistListAdapter> implements Function0<PlaylistListAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();
    AdapterFactory() {
        super(0);
    }

    @Override
    public PlaylistListAdapter invoke() {
        return new PlaylistListAdapter();
    }
}
