/*
 * Fills a discover row with the music URLs of one fixed YouTube playlist and colours its title
 * from the current theme. start registers a theme listener and then loads the list and the theme
 * once, and stop removes the listener. While the listener is registered, each theme change
 * recolours the title. The playlist is read only in start, so later changes to the cached list
 * appear on the next start.
 */
package app.music.discover;

import theme.Theme;
import theme.ThemeManager;

import app.youtubelist.YoutubeListCache;
import app.youtubelist.YoutubeListManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Discover row {@link DiscoverRowPresenter}
 */
public final class DiscoverRowPresenter implements DiscoverRowLifecycle {

    @NotNull
    private final DiscoverRowCallbacks screen;

    @NotNull
    private final ThemeManager themeManager;

    @NotNull
    private final YoutubeListManager youtubeListManager;

    /**
     * Created once in the constructor so that start and stop add and remove the same instance.
     */
    @NotNull
    private final ThemeManager.ThemeListener listener;

    /**
     * Constructor.
     *
     * @param screen             The screen associated.
     * @param themeManager       The theme manager.
     * @param youtubeListManager The manager providing the playlists.
     */
    public DiscoverRowPresenter(@NotNull final DiscoverRowCallbacks screen,
                                @NotNull final ThemeManager themeManager,
                                @NotNull final YoutubeListManager youtubeListManager) {
        this.screen = screen;
        this.themeManager = themeManager;
        this.youtubeListManager = youtubeListManager;
        this.listener = createThemeListener();
    }

    @NotNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {

            @Override
            public void onThemeChanged() {
                applyTheme();
            }

        };
    }

    /**
     * A missing cached list or a null URL list both fall back to an empty list, so showMusicUrls
     * always receives a non-null list.
     */
    private void loadPlaylist() {
        final YoutubeListCache youtubeListCache = youtubeListManager.findList("PLFgquLnL59alW3xmYiWRaoz0oM3H17Lth");
        List<String> musicUrls = null;
        if (youtubeListCache != null) {
            musicUrls = youtubeListCache.getMusicUrls();
        }
        if (musicUrls == null) {
            musicUrls = new ArrayList<>();
        }

        screen.showMusicUrls(musicUrls);
    }

    private void reload() {
        loadPlaylist();
        applyTheme();
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        screen.setTitleColor(theme.getSecondaryTextColor());
    }

    /**
     * @see DiscoverRowLifecycle#start()
     */
    @Override
    public void start() {
        this.themeManager.addListener(this.listener);

        this.reload();
    }

    /**
     * @see DiscoverRowLifecycle#stop()
     */
    @Override
    public void stop() {
        this.themeManager.removeListener(this.listener);
    }

}
