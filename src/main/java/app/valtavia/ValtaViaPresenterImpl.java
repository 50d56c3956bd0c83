/*
 * Drives one channel cell: bind sets the row's channel, and the channel item is looked up in the
 * ChannelRepository by that id on each use. playMusic either starts playback from an already
 * loaded state or asks JalleRaManager to load and leaves the playing flag set. The listener,
 * registered only while attached, updates the spinner on every change and starts playback once the
 * selected channel reaches LOADED while the flag is set.
 */
package app.valtavia;

import app.channel.ChannelRepository;

import app.jallera.JalleRaManager;
import app.jallera.JalleRaState;

import channelfavorite.ChannelFavoriteManager;

import java.util.List;
import java.util.Objects;

import app.main2.PlaylistsView;

import app.catalog.CatalogItem;

import theme.Theme;
import theme.ThemeManager;

public final class ValtaViaPresenterImpl implements ValtaViaPresenter {

    private final ValtaViaScreen screen;
    private final ChannelFavoriteManager channelFavoriteManager;
    private final JalleRaManager jalleRaManager;
    private final ChannelRepository channelRepository;
    private final PlaylistsView mainActivityManager;
    private final ThemeManager themeManager;

    /**
     * Created during field initialization; it reads other fields only when called, which is after
     * construction.
     */
    private final JalleRaManager.JalleRaListener listener = createMusicListener();
    private MainActivityValtaViaViewModel model;
    // set when playback was requested and is still waiting for the channel's music
    private boolean playing;

    public ValtaViaPresenterImpl(
            ValtaViaScreen screen,
            ChannelFavoriteManager channelFavoriteManager,
            JalleRaManager jalleRaManager,
            ChannelRepository channelRepository,
            PlaylistsView mainActivityManager,
            ThemeManager themeManager
    ) {
        this.screen = screen;
        this.channelFavoriteManager = channelFavoriteManager;
        this.jalleRaManager = jalleRaManager;
        this.channelRepository = channelRepository;
        this.mainActivityManager = mainActivityManager;
        this.themeManager = themeManager;
    }

    private String getChannelId() {
        MainActivityValtaViaViewModel model = this.model;
        if (model == null) return null;
        return model.getChannelId();
    }

    private CatalogItem getSelectedChannel() {
        String channelId = getChannelId();
        if (channelId == null) return null;
        return channelRepository.getChannel(channelId);
    }

    private JalleRaManager.JalleRaListener createMusicListener() {
        return new JalleRaManager.JalleRaListener() {
            @Override
            public void onChannelChanged(String channelId) {
                // Runs for any channel's change, since the spinner shows the selected channel's
                // current state whichever channel fired.
                updateLoadingState();
                // The rest only fulfils a play request from playMusic, for the selected channel,
                // once its state is LOADED; an ERROR state leaves the flag set.
                if (!playing) return;
                CatalogItem selectedChannel = getSelectedChannel();
                if (selectedChannel == null) return;
                if (!Objects.equals(selectedChannel.getId(), channelId)) return;
                JalleRaState state = jalleRaManager.getMusicState(channelId);
                if (state.getStatus() != JalleRaState.Status.LOADED_SUCCEEDED) return;
                String title = selectedChannel.getTitle();
                List<String> channelIds = state.getChannelIds();
                startPlayback(title, channelIds);
            }
        };
    }

    private String getThumbnail() {
        CatalogItem selectedChannel = getSelectedChannel();
        if (selectedChannel == null) return null;
        return selectedChannel.getThumbnail();
    }

    private String getTitle() {
        CatalogItem selectedChannel = getSelectedChannel();
        if (selectedChannel == null) return "";
        return selectedChannel.getTitle();
    }

    private void startPlayback(String title, List<String> channelIds) {
        // Cleared before handing off so later notifications for this channel do not start playback
        // again.
        playing = false;
        mainActivityManager.showHomeChannel(title, channelIds);
    }

    private void updateLoadingState() {
        CatalogItem selectedChannel = getSelectedChannel();
        if (selectedChannel == null) return;
        String channelId = selectedChannel.getId();
        // Only LOADING shows the spinner; UNLOADED, ERROR and LOADED all clear it.
        boolean loading = jalleRaManager.getMusicState(channelId).getStatus() == JalleRaState.Status.LOADING;
        screen.setLoading(loading);
    }

    private void updateHeader() {
        screen.setTitle(getTitle());
        screen.setThumbnail(getThumbnail());
    }

    private void refresh() {
        updateLoadingState();
        updateHeader();
        applyTheme();
    }

    private void applyTheme() {
        Theme theme = themeManager.getTheme();
        screen.setThemeColor(theme.getSeekBarColor());
    }

    @Override
    public void playMusic() {
        playing = true;
        // Throws if no model is bound or the repository has no item for its id.
        CatalogItem selectedChannel = Objects.requireNonNull(getSelectedChannel());
        String channelId = selectedChannel.getId();
        JalleRaState musicState = jalleRaManager.getMusicState(channelId);
        // Example: a first tap on a never-loaded channel finds UNLOADED and calls loadChannel,
        // which stores LOADING; a second tap hits the default case and only re-sets the flag; when
        // LOADED arrives the listener plays.
        switch (musicState.getStatus()) {
            case LOADED_SUCCEEDED: {
                String name = selectedChannel.getTitle();
                startPlayback(name, musicState.getChannelIds());
                break;
            }
            case UNLOADED:
            case ERROR: {
                jalleRaManager.loadChannel(channelId);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void retry() {
        // Only shows the retry UI; it does not start a new load.
        screen.showRetry();
    }

    @Override
    public void addFavorite() {
        channelFavoriteManager.add(Objects.requireNonNull(getChannelId()));
    }

    @Override
    public void removeFavorite() {
        channelFavoriteManager.remove(Objects.requireNonNull(getChannelId()));
    }

    @Override
    public void bind(MainActivityValtaViaViewModel mainActivityValtaViaViewModel) {
        // MainActivityValtaViaViewModel does not override equals, so only the very same instance
        // is skipped; a new instance with the same id still resets the flag.
        if (Objects.equals(model, mainActivityValtaViaViewModel)) return;
        model = mainActivityValtaViaViewModel;
        // Clearing the flag stops a play request made for the previous channel from starting the
        // new channel when its load finishes.
        playing = false;

        // Only the header is refreshed here; loading state and theme are refreshed on attach.
        updateHeader();
    }

    @Override
    public void onAttachedToWindow() {
        jalleRaManager.addListener(listener);
        // Refreshing after registering catches up on changes missed while detached.
        refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        jalleRaManager.removeListener(listener);
    }
}
