package music.player.youtube;

import android.view.ContextThemeWrapper;

import ej.a_2;

import fj.s_2;

import youtubeplayer.YoutubePlayerWebView;

/**
 * Lazy initialiser creating the YouTube web view with the themed context on first access.
 */
final class YoutubePlayerLazyInit extends s_2<YoutubePlayerWebView> implements a_2<YoutubePlayerWebView> {

    final ContextThemeWrapper wrapper;

    YoutubePlayerLazyInit(ContextThemeWrapper wrapper) {
        super(0);
        this.wrapper = wrapper;
    }

    @Override
    public final YoutubePlayerWebView d() {
        // Uses the view's default constructor arguments apart from the context.
        return new YoutubePlayerWebView(wrapper, null, 0, 6, null);
    }
}
