/*
 * Initializer for the search thread lazy: each invoke creates a HandlerThread named
 * search-playlist-music and starts it before returning, so the thread's Looper can be used
 * immediately.
 */
package app.search2;

import android.os.HandlerThread;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class SearchThreadProvider extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final SearchThreadProvider INSTANCE = new SearchThreadProvider();

    SearchThreadProvider() {
        super(0);
    }

    @Override
    public final HandlerThread invoke() {
        HandlerThread thread = new HandlerThread("search-playlist-music");
        thread.start();
        return thread;
    }
}
