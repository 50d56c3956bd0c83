package music.player.youtube;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.zalnelia.android.apps.music.R;

import app.audio.slot.AudioPlayer;
import app.factory.ServiceLocator;

import ti.k_2;
import ti.l_2;

import url.YoutubeUrlManager;

import youtubeplayer.YoutubePlayerWebView;

public final class YoutubePlayerFactory {

    /**
     * Builds a YouTube player from the service locator's lazy web view and url manager.
     */
    public final AudioPlayer createPlayerManager() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        final k_2<? extends YoutubePlayerWebView> youtubePlayerWebViewLazy = accessor.getYoutubePlayerWebViewLazy();
        final YoutubeUrlManager youtubeUrlManager = accessor.getYoutubeUrlManager();
        return new YoutubePlayerFacade(youtubePlayerWebViewLazy, youtubeUrlManager);
    }

    public final k_2<YoutubePlayerWebView> createPlayerLazy() {
        final Context context = ServiceLocator.accessor.getContext();
        // Wraps the context in the app theme so the web view inflates with app styling.
        final ContextThemeWrapper youtubePlayerContext = new ContextThemeWrapper(context, R.style.AppTheme);
        return l_2.a(new YoutubePlayerLazyInit(youtubePlayerContext));
    }
}
