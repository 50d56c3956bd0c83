/*
 * Lazy initializer that builds a YouTube player web view from the themed context it was given;
 * each invoke makes a new view, so the wrapping Lazy is what limits it to one.
 */
package music.player.youtube;

import android.view.ContextThemeWrapper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import youtubeplayer.YoutubePlayerWebView;

final class YoutubePlayerLazyInit extends Lambda<YoutubePlayerWebView> implements Function0<YoutubePlayerWebView> {

    final ContextThemeWrapper wrapper;

    YoutubePlayerLazyInit(ContextThemeWrapper wrapper) {
        super(0);
        this.wrapper = wrapper;
    }

    @Override
    public final YoutubePlayerWebView invoke() {
        return new YoutubePlayerWebView(wrapper, null, 0, 6, null);
    }
}
