/*
 * Drives a channel card. setChannelId looks the channel up in the repository, and the card shows
 * its title, avatar, subscribe state and theme colors. load opens the channel's playlist at once
 * when its content is already loaded. Otherwise it starts or awaits a load and sets pendingLoad,
 * so the JalleRa listener opens the playlist when this channel reports success. start registers
 * three listeners and stop removes them, and each refreshes only the part of the screen it
 * concerns.
 */
package app.search.channel;

import android.graphics.Color;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.catalog.CatalogItem;
import app.jallera.JalleRaManager;
import app.jallera.JalleRaState;
import app.main2.PlaylistsView;

import channelfavorite.ChannelFavoriteManager;

import app.channel.ChannelRepository;

import theme.Theme;
import theme.ThemeManager;

public final class SearchChannelPresenterImpl implements SearchChannelPresenter {

    private final SearchChannelScreen screen;
    private final ChannelFavoriteManager channelFavoriteManager;
    private final JalleRaManager jalleRaManager;
    private final PlaylistsView mainActivityManager;
    private final ChannelRepository searchChannelRepository;
    private final ThemeManager themeManager;

    private final ChannelFavoriteManager.ChannelFavoriteListener favoriteListener;
    private final JalleRaManager.JalleRaListener channelListener;
    private final ThemeManager.ThemeListener themeListener;

    /**
     * Set by setChannelId. While null, every update skips or shows placeholders, except load,
     * which requires a channel.
     */
    @Nullable
    private CatalogItem channel;

    /**
     * Set by load and cleared by openPlaylist or stop. While set, a successful load of this
     * channel opens its playlist automatically.
     */
    private boolean pendingLoad;

    public SearchChannelPresenterImpl(
            SearchChannelScreen screen,
            ChannelFavoriteManager channelFavoriteManager,
            JalleRaManager jalleRaManager,
            PlaylistsView mainActivityManager,
            ChannelRepository searchChannelRepository,
            ThemeManager themeManager
    ) {
        this.screen = screen;
        this.channelFavoriteManager = channelFavoriteManager;
        this.jalleRaManager = jalleRaManager;
        this.mainActivityManager = mainActivityManager;
        this.searchChannelRepository = searchChannelRepository;
        this.themeManager = themeManager;

        this.favoriteListener = createFavoriteListener();
        this.channelListener = createChannelListener();
        this.themeListener = createThemeListener();
    }

    private ChannelFavoriteManager.ChannelFavoriteListener createFavoriteListener() {
        return new ChannelFavoriteManager.ChannelFavoriteListener() {

            @Override
            public void onFavoritesChanged() {
                updateSubscribeButton();
            }
        };
    }

    private JalleRaManager.JalleRaListener createChannelListener() {
        return new JalleRaManager.JalleRaListener() {

            @Override
            public void onChannelChanged(String channelIdChanged) {
                // Runs for any channel change, so the spinner tracks this card's channel even when
                // no load was requested here.
                updateLoadingState();

                if (!pendingLoad) {
                    return;
                }

                final CatalogItem channel = SearchChannelPresenterImpl.this.channel;
                if (channel == null) {
                    return;
                }

                final String channelId = channel.getId();
                // Events for other channel ids are ignored.
                if (!Intrinsics.areEqual(channelId, channelIdChanged)) {
                    return;
                }

                final JalleRaState jalleRaState =
                        jalleRaManager.getMusicState(channelIdChanged);

                final JalleRaState.Status status = jalleRaState.getStatus();
                // Only LOADED_SUCCEEDED opens the playlist. An ERROR leaves pendingLoad set, so a
                // later success for this channel still opens it.
                if (status != JalleRaState.Status.LOADED_SUCCEEDED) {
                    return;
                }

                openPlaylist(channel.getTitle(), jalleRaState.getChannelIds());
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {

            @Override
            public void onThemeChanged() {
                updateThemeColors();
            }
        };
    }

    private void openPlaylist(String title, List<String> channelIds) {
        // Cleared before navigating so a later success event for the same channel does not open
        // the playlist a second time.
        pendingLoad = false;
        mainActivityManager.showPlaylist(title, channelIds);
    }

    private void updateLoadingState() {
        if (channel == null) {
            return;
        }
        final String channelId = channel.getId();

        final JalleRaState state =
                jalleRaManager.getMusicState(channelId);

        // Only LOADING shows the spinner; ERROR, UNLOADED and LOADED_SUCCEEDED all hide it.
        final boolean loading = state.getStatus() == JalleRaState.Status.LOADING;

        screen.setLoading(loading);
    }

    private void refreshAll() {
        updateLoadingState();
        updateChannelInfo();
        updateSubscribeButton();
        updateThemeColors();
    }

    private void updateChannelInfo() {
        if (channel == null) {
            // Without a channel, the title and subtitle show dashes and no avatar is set.
            screen.setTitle("---");
            screen.setSubtitle("---");
            return;
        }

        screen.setTitle(channel.getTitle());
        screen.setSubtitle("Channel");
        screen.setAvatarUrl(channel.getThumbnail());
    }

    private void updateSubscribeButton() {
        if (channel == null) {
            return;
        }

        final String channelId = channel.getId();
        final boolean subscribed = channelFavoriteManager.isFavorite(channelId);

        // Example: if the favorites manager holds this channel id, the button reads SUBSCRIBED in
        // gray; otherwise it reads SUBSCRIBE in red.
        screen.setSubscribeText(
                subscribed ? "SUBSCRIBED" : "SUBSCRIBE"
        );

        screen.setSubscribeButtonColor(
                subscribed ? Color.GRAY : Color.RED
        );
    }

    private void updateThemeColors() {
        final Theme theme = themeManager.getTheme();

        screen.setBackgroundColor(theme.getBackgroundColor());
        screen.setTextColor(theme.getPrimaryTextColor());
        // The accent uses the theme's seek bar color.
        screen.setAccentColor(theme.getSeekBarColor());
    }

    @Override
    public void start() {
        channelFavoriteManager.addListener(favoriteListener);
        jalleRaManager.addListener(channelListener);
        themeManager.addListener(themeListener);

        // Paints the whole card once; after that, only the listeners update it.
        refreshAll();
    }

    @Override
    public void stop() {
        channelFavoriteManager.removeListener(favoriteListener);
        jalleRaManager.removeListener(channelListener);
        themeManager.removeListener(themeListener);

        // Dropping the pending request means a load that finishes after a restart will not open
        // the playlist unless load is called again.
        pendingLoad = false;
    }

    @Override
    public void load() {
        // Set before branching so the LOADING, ERROR and UNLOADED cases, which open nothing now,
        // are finished by the channel listener.
        pendingLoad = true;

        // load needs a resolved channel; Kotlin's checkNotNull throws NullPointerException when
        // none is set.
        Intrinsics.checkNotNull(channel);
        final String searchChannelId = channel.getId();

        final JalleRaState state =
                jalleRaManager.getMusicState(searchChannelId);

        // Example: state UNLOADED starts loadChannel, and the listener later sees LOADED_SUCCEEDED
        // for this id and opens the playlist. LOADING just waits for that same event.
        switch (state.getStatus()) {

            case ERROR:
            case UNLOADED:
                jalleRaManager.loadChannel(searchChannelId);
                break;

            case LOADED_SUCCEEDED:
                openPlaylist(channel.getTitle(), state.getChannelIds());
                break;

            case LOADING:
                break;
        }
    }

    @Override
    public void toggleFavorite() {
        if (channel == null) {
            return;
        }
        final CatalogItem catalogItem = channel;
        final String id = catalogItem.getId();

        // Removal goes by id while adding takes the whole item. The screen is not touched here;
        // the button repaints through favoriteListener when the manager reports a change.
        if (channelFavoriteManager.isFavorite(id)) {
            channelFavoriteManager.remove(id);
        } else {
            channelFavoriteManager.add(catalogItem);
        }
    }

    @Override
    public void setChannelId(String searchChannelId) {
        // Only the channel info and subscribe button are repainted here. The loading state and
        // theme colors wait for start or the listeners.
        this.channel = searchChannelRepository.getChannel(searchChannelId);
        updateSubscribeButton();
        updateChannelInfo();
    }
}
