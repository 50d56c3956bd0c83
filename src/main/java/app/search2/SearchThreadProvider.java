package app.search2;

import android.os.HandlerThread;

import fj.s_2;

import ej.a_2;

/**
 * Lazily supplies the started search thread.
 */
final class SearchThreadProvider extends s_2<HandlerThread> implements a_2<HandlerThread> {
    public static final SearchThreadProvider INSTANCE = new SearchThreadProvider();

    SearchThreadProvider() {
        super(0);
    }

    @Override
    public final HandlerThread d() {
        HandlerThread thread = new HandlerThread("search-playlist-music");
        // Started before returning so callers can take its looper at once.
        thread.start();
        return thread;
    }
}
