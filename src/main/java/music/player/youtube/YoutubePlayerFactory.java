/*
 * Builds the YouTube player pieces from the ServiceLocator: a facade over the located web view
 * Lazy and URL manager, and a new Lazy that creates a web view themed with AppTheme on first
 * access. Each createPlayerLazy call returns an independent Lazy, so each one can create its own
 * view.
 */
package music.player.youtube;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.zalnelia.android.apps.music.R;

import app.audio.slot.AudioPlayer;
import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.youtube5.YoutubeUrlManager;

import youtubeplayer.YoutubePlayerWebView;

public final class YoutubePlayerFactory {

    public final AudioPlayer createPlayerManager() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        final Lazy<? extends YoutubePlayerWebView> youtubePlayerWebViewLazy = accessor.getYoutubePlayerWebView();
        final YoutubeUrlManager youtubeUrlManager = accessor.getYoutubeUrlManager();
        return new YoutubePlayerFacade(youtubePlayerWebViewLazy, youtubeUrlManager);
    }

    public final Lazy<YoutubePlayerWebView> createPlayerLazy() {
        final Context context = ServiceLocator.accessor.getContext();
        // The wrapper applies AppTheme to the view's context on top of the application Context.
        final ContextThemeWrapper youtubePlayerContext = new ContextThemeWrapper(context, R.style.AppTheme);
        return LazyKt.lazy(new YoutubePlayerLazyInit(youtubePlayerContext));
    }
}
