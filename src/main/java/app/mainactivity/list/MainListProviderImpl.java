/*
 * Builds the home screen's row list on demand and tells registered listeners when that list may
 * need rebuilding. getItems reads the current state of the injected managers on every call and
 * returns a new list of header strings and row models in a fixed order, with nothing cached
 * between calls. start subscribes once to five managers, and each of those subscriptions feeds
 * notifyListeners. Listeners added before start hear nothing until it runs. The listener list and
 * the started flag are plain fields with no locking.
 */
package app.mainactivity.list;

import kotlin.jvm.internal.Intrinsics;

import app.music2.MusicRowViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import playlists.PlaylistItem;

import app.youtubelist.YoutubeListManager;
import app.youtubelist.YoutubeListCache;

import music.rating.RatingItem;
import rating.RatingManager;

import footer.FooterItem;

import app.ui.premium.PremiumCardModel;

import permission.PermissionManager;

import app.ui.list.ListItem;

import app.playlist3.PlaylistManager;

import app.main2.MainActivityStringProvider;

import channelfavorite.ChannelFavoriteManager;

import fullversion.FullVersionManager;

import app.music3.MusicSource;

import music.local.LocalMusicSource;

import app.config.AppConfig;

import upload.SessionManager;

import product.YoutubeProductManager;

import app.music.discover.DiscoverRowModel;

import app.mainactivity.hotrow.HotRowItem;

import app.channel.ui.ChannelRowModel;

import style.StyleRowModel;

import app.ui.mood.MoodRowModel;

import app.ui.history.HistoryCardModel;

public final class MainListProviderImpl implements MainListProvider {


    private final ChannelFavoriteManager channelFavoriteManager;
    private final MusicSource mainActivityMusicManager;
    private final MainActivityStringProvider mainActivityStringProvider;
    private final LocalMusicSource musicLocalManager;
    private final PermissionManager permissionExternalStorageManager;
    private final PlaylistManager playlistManager;
    private final FullVersionManager fullVersionManager;
    private final AppConfig remoteConfigManager;
    private final SessionManager sessionManager;
    private final YoutubeListManager youtubeListManager;
    private final YoutubeProductManager youtubeProductManager;
    private final RatingManager ratingManager;

    /**
     * Registered observers, kept in insertion order; addListener keeps duplicates out.
     */
    private final ArrayList<MainListListener> listeners = new ArrayList<>();
    /**
     * Last known presence of playlists. It stays null until the first playlist change, so that
     * first change always notifies, because null never equals a boolean.
     */
    private Boolean playlistFlag;
    /**
     * Guards start so that the five manager subscriptions are made at most once.
     */
    private boolean started;

    public MainListProviderImpl(
            ChannelFavoriteManager channelFavoriteManager,
            MusicSource mainActivityMusicManager,
            MainActivityStringProvider mainActivityStringProvider,
            LocalMusicSource musicLocalManager,
            PermissionManager permissionExternalStorageManager,
            PlaylistManager playlistManager,
            FullVersionManager fullVersionManager,
            AppConfig remoteConfigManager,
            SessionManager sessionManager,
            YoutubeListManager youtubeListManager,
            YoutubeProductManager youtubeProductManager,
            RatingManager ratingManager
    ) {
        this.channelFavoriteManager = channelFavoriteManager;
        this.mainActivityMusicManager = mainActivityMusicManager;
        this.mainActivityStringProvider = mainActivityStringProvider;
        this.musicLocalManager = musicLocalManager;
        this.permissionExternalStorageManager = permissionExternalStorageManager;
        this.playlistManager = playlistManager;
        this.fullVersionManager = fullVersionManager;
        this.remoteConfigManager = remoteConfigManager;
        this.sessionManager = sessionManager;
        this.youtubeListManager = youtubeListManager;
        this.youtubeProductManager = youtubeProductManager;
        this.ratingManager = ratingManager;
    }

    /**
     * A change in storage permission decides whether the local-music prompt or the user's local
     * tracks are shown, so the list is rebuilt.
     */
    private PermissionManager.Listener createPermissionListener() {
        return new PermissionManager.Listener() {
            @Override
            public void onPermissionChanged() {
                notifyListeners();
            }
        };
    }

    private PlaylistManager.PlaylistListener createPlaylistListener() {
        return new PlaylistManager.PlaylistListener() {
            @Override
            public void onPlaylistsChanged() {
                // Notifies only when playlist presence flips, for example from none to one, and
                // not on every edit, because getItems shows the playlist row based on presence
                // alone.
                boolean isHasPlaylists = hasPlaylists();
                if (!Intrinsics.areEqual(playlistFlag, isHasPlaylists)) {
                    playlistFlag = isHasPlaylists;
                    notifyListeners();
                }
            }
        };
    }

    /**
     * Config flags gate the premium, rating and other rows, so listeners are told when the remote
     * config finishes initializing.
     */
    private AppConfig.InitializedListener createRemoteConfigListener() {
        return new AppConfig.InitializedListener() {
            @Override
            public void onInitialized() {
                notifyListeners();
            }
        };
    }

    /**
     * A dismissal takes the rating row away.
     */
    private RatingManager.RatingListener createRatingListener() {
        // Rating changes are ignored here, and only onDismiss triggers a rebuild.
        return new RatingManager.RatingListener() {
            @Override
            public void onRatingChanged() {
            }

            @Override
            public void onDismiss() {
                notifyListeners();
            }
        };
    }

    /**
     * Product state decides whether the whole YouTube section and the output music rows appear.
     */
    private YoutubeProductManager.Listener createYoutubeListener() {
        return new YoutubeProductManager.Listener() {
            @Override
            public void onChanged() {
                notifyListeners();
            }
        };
    }

    /**
     * True when at least one playlist exists; if none exist, getItems adds no playlist row.
     */
    private boolean hasPlaylists() {
        return !playlistManager.getAll().isEmpty();
    }

    /**
     * All four checks must pass: the top row is on in config, the app is not the full version, the
     * user is subscribed, and downloads are on in config. For example, a subscribed user without
     * the full version, with the top row on but downloads off, gets false only at the last check.
     */
    private boolean shouldShowPremiumItems() {
        final boolean isTopRowAvailable = remoteConfigManager.isTopRowAvailable();
        if (!isTopRowAvailable) {
            return false;
        }
        final boolean isFullVersion = fullVersionManager.isFullVersion();
        if (isFullVersion) {
            return false;
        }
        final boolean isSubscribed = fullVersionManager.isSubscribed();
        if (!isSubscribed) {
            return false;
        }
        final boolean isDownloadFeatureOnline = remoteConfigManager.isDownloadAvailable();
        //noinspection RedundantIfStatement
        if (!isDownloadFeatureOnline) {
            return false;
        }
        return true;
    }

    /**
     * Calls each listener in order on the caller's thread. A listener must not add or remove
     * listeners from inside onChanged, because the ArrayList iterator throws on concurrent
     * modification.
     */
    private void notifyListeners() {
        for (final MainListListener listener : listeners) {
            listener.onChanged();
        }
    }

    @Override
    public void start() {
        // Repeat calls return at once, so the managers never receive a second set of listeners.
        if (started) {
            return;
        }
        // Each listener object is created here and is not stored on this provider.
        permissionExternalStorageManager.addListener(createPermissionListener());
        playlistManager.addListener(createPlaylistListener());
        remoteConfigManager.addListener(createRemoteConfigListener());
        youtubeProductManager.addListener(createYoutubeListener());
        ratingManager.addListener(createRatingListener());

        // Set only after all five subscriptions return. If one of them throws, the next start call
        // subscribes again from the first.
        started = true;
    }

    @Override
    public void removeListener(MainListListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    @Override
    public List<String> getMusicNames() {
        // Returns a new list on every call, and that list stays empty when the YouTube product is
        // disabled.
        final ArrayList<String> musicNames = new ArrayList<>();
        if (youtubeProductManager.isEnabled()) {
            musicNames.addAll(mainActivityMusicManager.loadMusicUrls());
        }
        return musicNames;
    }

    @Override
    public List<Object> getItems() {
        // Items mix plain header strings with row model objects, and each header is added right
        // before the row or rows it titles.
        final List<Object> items = new ArrayList<>();

        // Premium
        if (shouldShowPremiumItems()) {
            items.add(new PremiumCardModel());
        }

        // Playlists
        if (hasPlaylists()) {
            items.add(new PlaylistItem());
        }

        // History
        items.add(new HistoryCardModel());

        // Youtube
        if (youtubeProductManager.isEnabled()) {
            // Fetches the Discover list in the background until it is stored; its row shows from
            // the next build of the list on.
            youtubeListManager.syncLists(YoutubeListManager.defaults.getDefaultListIds());
            // findList returns null until the list is stored, and that null decides which of the
            // rows below appear.
            final YoutubeListCache youtubePlaylist =
                    youtubeListManager.findList("PLFgquLnL59alW3xmYiWRaoz0oM3H17Lth");
            // Needs more than one recorded session, so a first session, with a count of 1, never
            // qualifies even when the list is already cached.
            final boolean isSessionValid = sessionManager.getSessionCount() > 1
                    && youtubePlaylist != null;
            final boolean isSubscriptionsValid = isSessionValid && youtubePlaylist != null;

            // Suggestions lead once the playlist is known and this is not the first session
            if (isSubscriptionsValid) {
                items.add(new DiscoverRowModel());
            } else {
                // When Discover does not lead, the hot musics header and row take the first
                // YouTube slot instead.
                items.add(mainActivityStringProvider.getHotMusicsTitle());
                items.add(new HotRowItem());
            }

            // Subscriptions
            {
                // One favorite channel gives the singular header, two or more give the plural, and
                // zero adds neither a header nor a row.
                final int subscriptions = channelFavoriteManager.getFavoriteChannels().size();
                if (subscriptions > 0) {
                    items.add(subscriptions > 1 ? "Subscriptions" : "Subscription");
                    items.add(new ChannelRowModel());
                }
            }

            // New musics
            items.add(mainActivityStringProvider.getHeaderNew());
            items.add(new StyleRowModel());

            // Mirrors the earlier choice so that Discover and hot musics swap places. With a valid
            // session and the list, hot musics goes here. With the list but only one session,
            // Discover goes here. With no list, this slot stays empty.
            if (isSubscriptionsValid) {
                items.add(mainActivityStringProvider.getHotMusicsTitle());
                items.add(new HotRowItem());
            } else if (youtubePlaylist != null) {
                items.add(new DiscoverRowModel());
            }

            // Styles / Mood
            items.add(mainActivityStringProvider.getMoodTitle());
            items.add(new MoodRowModel());

            // Play Store
            if (remoteConfigManager.isRatingRowHomeAvailable() && !ratingManager.isDismissed()) {
                // Shown only when config allows the rating row on the home screen and the user has
                // not dismissed it.
                items.add("Play Store");
                items.add(new RatingItem());
            }
        }

        // Local music && Research
        {
            // Local music
            final boolean hasPermission = permissionExternalStorageManager.hasPermission();
            // Without storage permission, a local musics header and a plain list item take the
            // place of the user's tracks. With permission, the tracks appear after the search
            // footer instead.
            if (!hasPermission) {
                items.add(mainActivityStringProvider.getLocalMusicsTitle());
                items.add(new ListItem());
            }

            // Footer
            items.add(mainActivityStringProvider.getHeaderSearch());
            items.add(new FooterItem());

            // Custom musics
            if (hasPermission) {
                // One row per local track; an empty library adds neither the header nor any rows.
                final Collection<MusicRowViewModel> musicRows = MusicRowViewModel.FACTORY.createAll(musicLocalManager.getAll());
                if (!musicRows.isEmpty()) {
                    items.add(mainActivityStringProvider.getLocalMusicsTitle());
                    items.addAll(musicRows);
                }
            }
        }

        // Output musics
        List<String> musicUrlsLocal = new ArrayList<>();
        // The output header is added whenever the product is enabled, even if no URLs load, and
        // each loaded URL becomes one row after it.
        if (youtubeProductManager.isEnabled()) {
            items.add(mainActivityStringProvider.getHeaderMusicUrls());
            musicUrlsLocal.addAll(mainActivityMusicManager.loadMusicUrls());
            final Collection<MusicRowViewModel> outputMusicRows = MusicRowViewModel.FACTORY.createAll(musicUrlsLocal);
            items.addAll(outputMusicRows);
        }

        return items;
    }

    @Override
    public void addListener(MainListListener listener) {
        // A listener that is already present is ignored, so it is notified only once per change.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }
}
