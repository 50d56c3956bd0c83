package app.factory;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.analytics2.AnalyticsEventManager;
import app.assets.AssetReader;
import audio.AccountManager;
import app.audio3.AppDependencies;
import app.audio3.PlayerProvider;
import app.counter.BadgeCounter;
import badges.BadgeStore;
import banner.BannerStore;
import base64.Base64Manager;
import base64.Base64Provider;
import player.ui.BottomBarVisibility;
import browser.UrlOpenManager;
import cache.DataCache;
import app.capability.CapabilityChecker;
import app.channel.ChannelRepository;
import channelfavorite.ChannelFavoriteManager;
import app.jallera.JalleRaManager;
import clock.ClockHelper;
import color.ColorManager;
import app.config.AppConfig;
import context.ContextProvider;
import counter.Counter;
import app.ui.density.PixelConverter;
import device.DeviceStore;
import app.download.DownloadManager;
import downloadavailable.DownloadAvailableManager;
import talribex.TalriBexDiscoverManager;
import app.audio.api.Equalizer;
import equalizerpercent.EqualizerPercentManager;
import error.callback.ErrorCallback;
import favorite.FavoriteManager;
import app.favorites.FavoritesStore;
import favorite.FavoriteVisibility;
import app.format.FileSizeFormatter;
import fullversion.FullVersionManager;
import gesture.GestureProvider;
import gesture.GestureStore;
import thread.handler.HandlerProvider;
import thread.handler.Scheduler;
import hint.HintStore;
import app.history.HistoryManager;
import app.http.ClientFactory;
import app.http.HttpClient;
import app.imagecache.ImageCache;
import app.meltedex.PlaylistImporter;
import app.ui.download.DownloadLauncher;
import library.MusicLibrary;
import librarysearch.LibrarySearchController;
import music.local.LocalMusicSource;
import lock.SessionLock;
import showwhenlocked.ShowWhenLockedManager;
import app.main2.MainActivityManagerFactory;
import app.main2.MainActivityStringProvider;
import app.main2.PlaylistsView;
import app.mainactivity.list.MainListProvider;
import map.MapClient;
import map.MapClientProvider;
import ixrenor.FileExporter;
import ixrenor.IxreNorProvider;
import ixrenor.MediaStore;
import music.metadata.MusicVideoMetadataCache;
import mood.MoodManager;
import app.branenia.MoodViewManager;
import music.database.MusicRepository;
import app.music3.MusicSource;
import app.navigation2.SectionNavigator;
import app.navigation.NavigationActions;
import network.NetworkConnectionManager;
import network.NetworkConnectionProvider;
import network.RequestFactory;
import media.notification.MediaNotificationFactory;
import app.notification.NotificationActions;
import notify.NotifyClient;
import app.context.ContextObserver;
import mainactivity.OnBoardingManager;
import app.packages2.InstalledPackages;
import permission.PermissionManager;
import playback.PlaylistPlayer;
import app.audio.slot.AudioPlayer;
import player.PlayerState;
import app.playlist3.PlaylistManager;
import app.music.PlaylistSource;
import app.search2.PlaylistSearchRepository;
import app.playlist2.PlaylistViewManager;
import app.position.PositionStore;
import product.YoutubeProductManager;
import purchase.PurchaseStore;
import rating.RatingManager;
import app.analytics3.ProductUnlockReporter;
import reset.ResetManager;
import search.SearchController;
import search.SearchHistory;
import playlistsearch.SearchPlaylistRepository;
import app.share.TextSender;
import sort.SortStore;
import splash.SplashPolicy;
import storage.export.StorageExport;
import strings.StringManager;
import app.style.StyleProvider;
import app.style2.StyleViewManager;
import suggestion.SuggestionSource;
import theme.ThemeManager;
import themedata.ThemeRepository;
import thumbcache.ThumbCache;
import thumbnails.ThumbnailManager;
import time.TimeManager;
import time.TimeProvider;
import timer.TimerHelper;
import toast.Toaster;
import toast.ToasterProvider;
import music.trend.MusicTrendRepository;
import app.settings.SettingsProvider;
import app.settings.UpdateManager;
import upload.SessionManager;
import upload.UploadBridge;
import app.youtube3.UrlHandler;
import version.VersionManager;
import version.VersionProvider;
import vibration.VibrationHelper;
import app.metadata.VideoMapper;
import app.visibility.VisibilityController;
import app.audio2.AudioVolumeManager;
import youtubeplayer.YoutubePlayerWebView;
import app.youtube.metadata.YoutubeMetadataLoader;
import music.player.youtube.YoutubePlayerFactory;
import youtubeurl.YoutubeUrlManager;

/**
 * Process-wide container for the app's services. Each service is held in a kotlin Lazy and created
 * on first access, then reused for every later call. The default kotlin lazy is synchronized, so
 * concurrent first calls still yield a single instance per service.
 */
public final class ServiceLocator {
  /**
   * The static field holds only the application context (see install), so it is not tied to any
   * Activity's lifetime.
   */
  @SuppressLint("StaticFieldLeak")
  private static ServiceLocator instance;
  /**
   * The only public way in; the constructor is private and the instance is created through
   * Companion.install.
   */
  public static final Accessor Companion = new Accessor(null);
  private final Context appContext;
  private final Lazy appDependencies$delegate;
  private final Lazy ixreNorProvider$delegate;
  private final Lazy mainActivityManagerFactory$delegate;
  private final Lazy requestFactory$delegate;
  private final Lazy uploadBridge$delegate;
  private final Lazy timerHelper$delegate;
  private final Lazy youtubePlayerFactory$delegate;
  private final Lazy unusedDependency$delegate;
  private final Lazy analyticsEventManager$delegate;
  private final Lazy productUnlockReporter$delegate;
  private final Lazy unusedComponent$delegate;
  private final Lazy installedPackages$delegate;
  private final Lazy assetReader$delegate;
  private final Lazy bottomBarVisibility$delegate;
  private final Lazy equalizer$delegate;
  private final Lazy accountManager$delegate;
  private final Lazy playerProvider$delegate;
  private final Lazy mediaNotificationFactory$delegate;
  private final Lazy notificationActions$delegate;
  private final Lazy audioVolumeManager$delegate;
  private final Lazy base64Manager$delegate;
  private final Lazy capabilityChecker$delegate;
  private final Lazy channelFavoriteManager$delegate;
  private final Lazy jalleRaManager$delegate;
  private final Lazy channelRepository$delegate;
  private final Lazy textSender$delegate;
  private final Lazy colorManager$delegate;
  private final Lazy vibrationHelper$delegate;
  private final Lazy unusedModule$delegate;
  private final Lazy pixelConverter$delegate;
  private final Lazy downloadAvailableManager$delegate;
  private final Lazy badgeCounter$delegate;
  private final Lazy downloadManager$delegate;
  private final Lazy talriBexDiscoverManager$delegate;
  private final Lazy equalizerPercentManager$delegate;
  private final Lazy favoriteManager$delegate;
  private final Lazy fileExporter$delegate;
  private final Lazy fileSizeFormatter$delegate;
  private final Lazy mediaStore$delegate;
  private final Lazy errorCallback$delegate;
  private final Lazy fullVersionManager$delegate;
  private final Lazy resetManager$delegate;
  private final Lazy mapClient$delegate;
  private final Lazy historyManager$delegate;
  private final Lazy mainListProvider$delegate;
  private final Lazy unusedService$delegate;
  private final Lazy librarySearchController$delegate;
  private final Lazy playlistSource$delegate;
  private final Lazy visibilityController$delegate;
  private final Lazy playlistsView$delegate;
  private final Lazy musicLibrary$delegate;
  private final Lazy moodManager$delegate;
  private final Lazy musicSource$delegate;
  private final Lazy sectionNavigator$delegate;
  private final Lazy showWhenLockedManager$delegate;
  private final Lazy mainActivityStringProvider$delegate;
  private final Lazy styleProvider$delegate;
  private final Lazy moodViewManager$delegate;
  private final Lazy localMusicSource$delegate;
  private final Lazy urlHandler$delegate;
  private final Lazy musicRepository$delegate;
  private final Lazy musicTrendRepository$delegate;
  private final Lazy unusedResource$delegate;
  private final Lazy musicVideoMetadataCache$delegate;
  private final Lazy positionStore$delegate;
  private final Lazy networkConnectionManager$delegate;
  private final Lazy httpClient$delegate;
  private final Lazy onBoardingManager$delegate;
  private final Lazy permissionManager$delegate;
  private final Lazy favoritesStore$delegate;
  private final Lazy counter$delegate;
  private final Lazy playlistManager$delegate;
  private final Lazy playlistPlayer$delegate;
  private final Lazy playlistViewManager$delegate;
  private final Lazy purchaseStore$delegate;
  private final Lazy ratingManager$delegate;
  private final Lazy appConfig$delegate;
  private final Lazy navigationActions$delegate;
  private final Lazy contextObserver$delegate;
  private final Lazy sessionLock$delegate;
  private final Lazy searchHistory$delegate;
  private final Lazy searchController$delegate;
  private final Lazy playlistSearchRepository$delegate;
  private final Lazy searchPlaylistRepository$delegate;
  private final Lazy hintStore$delegate;
  private final Lazy gestureStore$delegate;
  private final Lazy sessionManager$delegate;
  private final Lazy storageExport$delegate;
  private final Lazy bannerStore$delegate;
  private final Lazy badgeStore$delegate;
  private final Lazy sortStore$delegate;
  private final Lazy downloadLauncher$delegate;
  private final Lazy splashPolicy$delegate;
  private final Lazy stringManager$delegate;
  private final Lazy styleViewManager$delegate;
  private final Lazy suggestionSource$delegate;
  private final Lazy favoriteVisibility$delegate;
  private final Lazy themeManager$delegate;
  private final Lazy themeRepository$delegate;
  private final Lazy scheduler$delegate;
  private final Lazy imageCache$delegate;
  private final Lazy thumbnailManager$delegate;
  private final Lazy timeManager$delegate;
  private final Lazy toaster$delegate;
  private final Lazy playerState$delegate;
  private final Lazy dataCache$delegate;
  private final Lazy updateManager$delegate;
  private final Lazy urlOpenManager$delegate;
  private final Lazy versionManager$delegate;
  private final Lazy deviceStore$delegate;
  private final Lazy thumbCache$delegate;
  private final Lazy audioPlayer$delegate;
  private final Lazy videoMapper$delegate;
  private final Lazy clockHelper$delegate;
  private final Lazy youtubeMetadataLoader$delegate;
  private final Lazy youtubePlayerWebView$delegate;
  private final Lazy playlistImporter$delegate;
  private final Lazy youtubeProductManager$delegate;
  private final Lazy youtubeUrlManager$delegate;
  private final Lazy notifyClient$delegate;

  /**
   * Only Lazy holders are created here, so constructing the locator runs no service
   * initialisation. Services built from a shared factory capture this locator through local Lambda
   * classes; the rest use stateless singleton initialisers.
   */
  private ServiceLocator(Context context) {
    this.appContext = context;
    this.appDependencies$delegate = LazyKt.lazy(ServiceLocator$appDependencies$2.INSTANCE);
    this.ixreNorProvider$delegate = LazyKt.lazy(ServiceLocator$ixreNorProvider$2.INSTANCE);
    this.mainActivityManagerFactory$delegate = LazyKt.lazy(ServiceLocator$mainActivityManagerFactory$2.INSTANCE);
    this.requestFactory$delegate = LazyKt.lazy(ServiceLocator$requestFactory$2.INSTANCE);
    this.uploadBridge$delegate = LazyKt.lazy(ServiceLocator$uploadBridge$2.INSTANCE);
    this.timerHelper$delegate = LazyKt.lazy(ServiceLocator$timerHelper$2.INSTANCE);
    this.youtubePlayerFactory$delegate = LazyKt.lazy(ServiceLocator$youtubePlayerFactory$2.INSTANCE);
    this.unusedDependency$delegate = LazyKt.lazy(ServiceLocator$unusedDependency$2.INSTANCE);
    this.analyticsEventManager$delegate = LazyKt.lazy(ServiceLocator$analyticsEventManager$2.INSTANCE);
    this.productUnlockReporter$delegate = LazyKt.lazy(ServiceLocator$productUnlockReporter$2.INSTANCE);
    this.unusedComponent$delegate = LazyKt.lazy(ServiceLocator$unusedComponent$2.INSTANCE);
    this.installedPackages$delegate = LazyKt.lazy(ServiceLocator$installedPackages$2.INSTANCE);
    this.assetReader$delegate = LazyKt.lazy(ServiceLocator$assetReader$2.INSTANCE);
    this.bottomBarVisibility$delegate = LazyKt.lazy(ServiceLocator$bottomBarVisibility$2.INSTANCE);
    // The Equalizer comes from AppDependencies. The first call to getEqualizer therefore also
    // builds AppDependencies if nothing else has done so yet.
    final class EqualizerInit extends Lambda<Equalizer> implements Function0<Equalizer> {
      EqualizerInit() {
        super(0);
      }

      @Override
      public final Equalizer invoke() {
        return ServiceLocator.access$getAppDependencies(ServiceLocator.this).getEqualizer();
      }
    }
    this.equalizer$delegate = LazyKt.lazy(new EqualizerInit());
    // The AccountManager is obtained from the same AppDependencies instance as the Equalizer and
    // PlayerProvider.
    final class AccountManagerInit extends Lambda<AccountManager> implements Function0<AccountManager> {
      AccountManagerInit() {
        super(0);
      }

      @Override
      public final AccountManager invoke() {
        return ServiceLocator.access$getAppDependencies(ServiceLocator.this).getAccountManager();
      }
    }
    this.accountManager$delegate = LazyKt.lazy(new AccountManagerInit());
    // The PlayerProvider is taken from AppDependencies, sharing that factory with the Equalizer
    // and AccountManager.
    final class PlayerProviderInit extends Lambda<PlayerProvider> implements Function0<PlayerProvider> {
      PlayerProviderInit() {
        super(0);
      }

      @Override
      public final PlayerProvider invoke() {
        return ServiceLocator.access$getAppDependencies(ServiceLocator.this).getPlayerProvider();
      }
    }
    this.playerProvider$delegate = LazyKt.lazy(new PlayerProviderInit());
    this.mediaNotificationFactory$delegate = LazyKt.lazy(ServiceLocator$mediaNotificationFactory$2.INSTANCE);
    this.notificationActions$delegate = LazyKt.lazy(ServiceLocator$notificationActions$2.INSTANCE);
    this.audioVolumeManager$delegate = LazyKt.lazy(ServiceLocator$audioVolumeManager$2.INSTANCE);
    this.base64Manager$delegate = LazyKt.lazy(ServiceLocator$base64Manager$2.INSTANCE);
    this.capabilityChecker$delegate = LazyKt.lazy(ServiceLocator$capabilityChecker$2.INSTANCE);
    this.channelFavoriteManager$delegate = LazyKt.lazy(ServiceLocator$channelFavoriteManager$2.INSTANCE);
    this.jalleRaManager$delegate = LazyKt.lazy(ServiceLocator$jalleRaManager$2.INSTANCE);
    this.channelRepository$delegate = LazyKt.lazy(ServiceLocator$channelRepository$2.INSTANCE);
    this.textSender$delegate = LazyKt.lazy(ServiceLocator$textSender$2.INSTANCE);
    this.colorManager$delegate = LazyKt.lazy(ServiceLocator$colorManager$2.INSTANCE);
    this.vibrationHelper$delegate = LazyKt.lazy(ServiceLocator$vibrationHelper$2.INSTANCE);
    this.unusedModule$delegate = LazyKt.lazy(ServiceLocator$unusedModule$2.INSTANCE);
    this.pixelConverter$delegate = LazyKt.lazy(ServiceLocator$pixelConverter$2.INSTANCE);
    this.downloadAvailableManager$delegate = LazyKt.lazy(ServiceLocator$downloadAvailableManager$2.INSTANCE);
    this.badgeCounter$delegate = LazyKt.lazy(ServiceLocator$badgeCounter$2.INSTANCE);
    this.downloadManager$delegate = LazyKt.lazy(ServiceLocator$downloadManager$2.INSTANCE);
    this.talriBexDiscoverManager$delegate = LazyKt.lazy(ServiceLocator$talriBexDiscoverManager$2.INSTANCE);
    this.equalizerPercentManager$delegate = LazyKt.lazy(ServiceLocator$equalizerPercentManager$2.INSTANCE);
    this.favoriteManager$delegate = LazyKt.lazy(ServiceLocator$favoriteManager$2.INSTANCE);
    // The FileExporter and the MediaStore below both come from the one lazily built
    // IxreNorProvider.
    final class FileExporterInit extends Lambda<FileExporter> implements Function0<FileExporter> {
      FileExporterInit() {
        super(0);
      }

      @Override
      public final FileExporter invoke() {
        return ServiceLocator.access$getIxreNorProvider(ServiceLocator.this).createFileExporter();
      }
    }
    this.fileExporter$delegate = LazyKt.lazy(new FileExporterInit());
    this.fileSizeFormatter$delegate = LazyKt.lazy(ServiceLocator$fileSizeFormatter$2.INSTANCE);
    // The MediaStore uses the same IxreNorProvider instance as the FileExporter, created by
    // whichever of the two is requested first.
    final class MediaStoreInit extends Lambda<MediaStore> implements Function0<MediaStore> {
      MediaStoreInit() {
        super(0);
      }

      @Override
      public final MediaStore invoke() {
        return ServiceLocator.access$getIxreNorProvider(ServiceLocator.this).createMediaStore();
      }
    }
    this.mediaStore$delegate = LazyKt.lazy(new MediaStoreInit());
    this.errorCallback$delegate = LazyKt.lazy(ServiceLocator$errorCallback$2.INSTANCE);
    this.fullVersionManager$delegate = LazyKt.lazy(ServiceLocator$fullVersionManager$2.INSTANCE);
    this.resetManager$delegate = LazyKt.lazy(ServiceLocator$resetManager$2.INSTANCE);
    this.mapClient$delegate = LazyKt.lazy(ServiceLocator$mapClient$2.INSTANCE);
    this.historyManager$delegate = LazyKt.lazy(ServiceLocator$historyManager$2.INSTANCE);
    this.mainListProvider$delegate = LazyKt.lazy(ServiceLocator$mainListProvider$2.INSTANCE);
    this.unusedService$delegate = LazyKt.lazy(ServiceLocator$unusedService$2.INSTANCE);
    this.librarySearchController$delegate = LazyKt.lazy(ServiceLocator$librarySearchController$2.INSTANCE);
    this.playlistSource$delegate = LazyKt.lazy(ServiceLocator$playlistSource$2.INSTANCE);
    this.visibilityController$delegate = LazyKt.lazy(ServiceLocator$visibilityController$2.INSTANCE);
    // The PlaylistsView is created by MainActivityManagerFactory, which also supplies the
    // MainActivityStringProvider.
    final class PlaylistsViewInit extends Lambda<PlaylistsView> implements Function0<PlaylistsView> {
      PlaylistsViewInit() {
        super(0);
      }

      @Override
      public final PlaylistsView invoke() {
        return ServiceLocator.access$getMainActivityManagerFactory(ServiceLocator.this).createPlaylistsView();
      }
    }
    this.playlistsView$delegate = LazyKt.lazy(new PlaylistsViewInit());
    this.musicLibrary$delegate = LazyKt.lazy(ServiceLocator$musicLibrary$2.INSTANCE);
    this.moodManager$delegate = LazyKt.lazy(ServiceLocator$moodManager$2.INSTANCE);
    this.musicSource$delegate = LazyKt.lazy(ServiceLocator$musicSource$2.INSTANCE);
    this.sectionNavigator$delegate = LazyKt.lazy(ServiceLocator$sectionNavigator$2.INSTANCE);
    this.showWhenLockedManager$delegate = LazyKt.lazy(ServiceLocator$showWhenLockedManager$2.INSTANCE);
    // The MainActivityStringProvider shares the MainActivityManagerFactory instance with the
    // PlaylistsView.
    final class StringProviderInit extends Lambda<MainActivityStringProvider> implements Function0<MainActivityStringProvider> {
      StringProviderInit() {
        super(0);
      }

      @Override
      public final MainActivityStringProvider invoke() {
        return ServiceLocator.access$getMainActivityManagerFactory(ServiceLocator.this).createStringProvider();
      }
    }
    this.mainActivityStringProvider$delegate = LazyKt.lazy(new StringProviderInit());
    this.styleProvider$delegate = LazyKt.lazy(ServiceLocator$styleProvider$2.INSTANCE);
    this.moodViewManager$delegate = LazyKt.lazy(ServiceLocator$moodViewManager$2.INSTANCE);
    this.localMusicSource$delegate = LazyKt.lazy(ServiceLocator$localMusicSource$2.INSTANCE);
    this.urlHandler$delegate = LazyKt.lazy(ServiceLocator$urlHandler$2.INSTANCE);
    this.musicRepository$delegate = LazyKt.lazy(ServiceLocator$musicRepository$2.INSTANCE);
    this.musicTrendRepository$delegate = LazyKt.lazy(ServiceLocator$musicTrendRepository$2.INSTANCE);
    this.unusedResource$delegate = LazyKt.lazy(ServiceLocator$unusedResource$2.INSTANCE);
    this.musicVideoMetadataCache$delegate = LazyKt.lazy(ServiceLocator$musicVideoMetadataCache$2.INSTANCE);
    this.positionStore$delegate = LazyKt.lazy(ServiceLocator$positionStore$2.INSTANCE);
    // The NetworkConnectionManager is taken from the RequestFactory, so asking for it builds the
    // RequestFactory first.
    final class NetworkConnectionInit extends Lambda<NetworkConnectionManager> implements Function0<NetworkConnectionManager> {
      NetworkConnectionInit() {
        super(0);
      }

      @Override
      public final NetworkConnectionManager invoke() {
        return ServiceLocator.access$getRequestFactory(ServiceLocator.this).getNetworkConnectionManager();
      }
    }
    this.networkConnectionManager$delegate = LazyKt.lazy(new NetworkConnectionInit());
    this.httpClient$delegate = LazyKt.lazy(ServiceLocator$httpClient$2.INSTANCE);
    this.onBoardingManager$delegate = LazyKt.lazy(ServiceLocator$onBoardingManager$2.INSTANCE);
    this.permissionManager$delegate = LazyKt.lazy(ServiceLocator$permissionManager$2.INSTANCE);
    this.favoritesStore$delegate = LazyKt.lazy(ServiceLocator$favoritesStore$2.INSTANCE);
    this.counter$delegate = LazyKt.lazy(ServiceLocator$counter$2.INSTANCE);
    this.playlistManager$delegate = LazyKt.lazy(ServiceLocator$playlistManager$2.INSTANCE);
    this.playlistPlayer$delegate = LazyKt.lazy(ServiceLocator$playlistPlayer$2.INSTANCE);
    this.playlistViewManager$delegate = LazyKt.lazy(ServiceLocator$playlistViewManager$2.INSTANCE);
    this.purchaseStore$delegate = LazyKt.lazy(ServiceLocator$purchaseStore$2.INSTANCE);
    this.ratingManager$delegate = LazyKt.lazy(ServiceLocator$ratingManager$2.INSTANCE);
    this.appConfig$delegate = LazyKt.lazy(ServiceLocator$appConfig$2.INSTANCE);
    this.navigationActions$delegate = LazyKt.lazy(ServiceLocator$navigationActions$2.INSTANCE);
    this.contextObserver$delegate = LazyKt.lazy(ServiceLocator$contextObserver$2.INSTANCE);
    this.sessionLock$delegate = LazyKt.lazy(ServiceLocator$sessionLock$2.INSTANCE);
    this.searchHistory$delegate = LazyKt.lazy(ServiceLocator$searchHistory$2.INSTANCE);
    this.searchController$delegate = LazyKt.lazy(ServiceLocator$searchController$2.INSTANCE);
    this.playlistSearchRepository$delegate = LazyKt.lazy(ServiceLocator$playlistSearchRepository$2.INSTANCE);
    this.searchPlaylistRepository$delegate = LazyKt.lazy(ServiceLocator$searchPlaylistRepository$2.INSTANCE);
    this.hintStore$delegate = LazyKt.lazy(ServiceLocator$hintStore$2.INSTANCE);
    this.gestureStore$delegate = LazyKt.lazy(ServiceLocator$gestureStore$2.INSTANCE);
    // The SessionManager is created through UploadBridge and is cached here after the first call,
    // so createSessionManager runs at most once per locator.
    final class SessionManagerInit extends Lambda<SessionManager> implements Function0<SessionManager> {
      SessionManagerInit() {
        super(0);
      }

      @Override
      public final SessionManager invoke() {
        return ServiceLocator.access$getUploadBridge(ServiceLocator.this).createSessionManager();
      }
    }
    this.sessionManager$delegate = LazyKt.lazy(new SessionManagerInit());
    this.storageExport$delegate = LazyKt.lazy(ServiceLocator$storageExport$2.INSTANCE);
    this.bannerStore$delegate = LazyKt.lazy(ServiceLocator$bannerStore$2.INSTANCE);
    this.badgeStore$delegate = LazyKt.lazy(ServiceLocator$badgeStore$2.INSTANCE);
    this.sortStore$delegate = LazyKt.lazy(ServiceLocator$sortStore$2.INSTANCE);
    this.downloadLauncher$delegate = LazyKt.lazy(ServiceLocator$downloadLauncher$2.INSTANCE);
    this.splashPolicy$delegate = LazyKt.lazy(ServiceLocator$splashPolicy$2.INSTANCE);
    this.stringManager$delegate = LazyKt.lazy(ServiceLocator$stringManager$2.INSTANCE);
    this.styleViewManager$delegate = LazyKt.lazy(ServiceLocator$styleViewManager$2.INSTANCE);
    this.suggestionSource$delegate = LazyKt.lazy(ServiceLocator$suggestionSource$2.INSTANCE);
    this.favoriteVisibility$delegate = LazyKt.lazy(ServiceLocator$favoriteVisibility$2.INSTANCE);
    this.themeManager$delegate = LazyKt.lazy(ServiceLocator$themeManager$2.INSTANCE);
    this.themeRepository$delegate = LazyKt.lazy(ServiceLocator$themeRepository$2.INSTANCE);
    this.scheduler$delegate = LazyKt.lazy(ServiceLocator$scheduler$2.INSTANCE);
    this.imageCache$delegate = LazyKt.lazy(ServiceLocator$imageCache$2.INSTANCE);
    this.thumbnailManager$delegate = LazyKt.lazy(ServiceLocator$thumbnailManager$2.INSTANCE);
    this.timeManager$delegate = LazyKt.lazy(ServiceLocator$timeManager$2.INSTANCE);
    this.toaster$delegate = LazyKt.lazy(ServiceLocator$toaster$2.INSTANCE);
    this.playerState$delegate = LazyKt.lazy(ServiceLocator$playerState$2.INSTANCE);
    this.dataCache$delegate = LazyKt.lazy(ServiceLocator$dataCache$2.INSTANCE);
    this.updateManager$delegate = LazyKt.lazy(ServiceLocator$updateManager$2.INSTANCE);
    this.urlOpenManager$delegate = LazyKt.lazy(ServiceLocator$urlOpenManager$2.INSTANCE);
    this.versionManager$delegate = LazyKt.lazy(ServiceLocator$versionManager$2.INSTANCE);
    // The DeviceStore and the ThumbCache below are both created through TimerHelper.
    final class DeviceStoreInit extends Lambda<DeviceStore> implements Function0<DeviceStore> {
      DeviceStoreInit() {
        super(0);
      }

      @Override
      public final DeviceStore invoke() {
        return ServiceLocator.access$getTimerHelper(ServiceLocator.this).createDeviceStore();
      }
    }
    this.deviceStore$delegate = LazyKt.lazy(new DeviceStoreInit());
    // The ThumbCache shares the TimerHelper instance with the DeviceStore.
    final class ThumbCacheInit extends Lambda<ThumbCache> implements Function0<ThumbCache> {
      ThumbCacheInit() {
        super(0);
      }

      @Override
      public final ThumbCache invoke() {
        return ServiceLocator.access$getTimerHelper(ServiceLocator.this).createThumbCache();
      }
    }
    this.thumbCache$delegate = LazyKt.lazy(new ThumbCacheInit());
    // The AudioPlayer and the web-view holder below both come from YoutubePlayerFactory.
    final class AudioPlayerInit extends Lambda<AudioPlayer> implements Function0<AudioPlayer> {
      AudioPlayerInit() {
        super(0);
      }

      @Override
      public final AudioPlayer invoke() {
        return ServiceLocator.access$getYoutubePlayerFactory(ServiceLocator.this).createAudioPlayer();
      }
    }
    this.audioPlayer$delegate = LazyKt.lazy(new AudioPlayerInit());
    this.videoMapper$delegate = LazyKt.lazy(ServiceLocator$videoMapper$2.INSTANCE);
    this.clockHelper$delegate = LazyKt.lazy(ServiceLocator$clockHelper$2.INSTANCE);
    this.youtubeMetadataLoader$delegate = LazyKt.lazy(ServiceLocator$youtubeMetadataLoader$2.INSTANCE);
    // This holds a Lazy of a Lazy. The outer level fetches the factory's holder once. The web view
    // itself is created only when a caller reads the inner holder's value.
    final class YoutubePlayerWebViewInit extends Lambda<Lazy<? extends YoutubePlayerWebView>> implements Function0<Lazy<? extends YoutubePlayerWebView>> {
      YoutubePlayerWebViewInit() {
        super(0);
      }

      /**
       * Returns the factory's own Lazy unchanged, so every caller shares the same inner holder.
       */
      @Override
      public final Lazy<YoutubePlayerWebView> invoke() {
        return ServiceLocator.access$getYoutubePlayerFactory(ServiceLocator.this).getYoutubePlayerWebView();
      }
    }
    this.youtubePlayerWebView$delegate = LazyKt.lazy(new YoutubePlayerWebViewInit());
    this.playlistImporter$delegate = LazyKt.lazy(ServiceLocator$playlistImporter$2.INSTANCE);
    this.youtubeProductManager$delegate = LazyKt.lazy(ServiceLocator$youtubeProductManager$2.INSTANCE);
    this.youtubeUrlManager$delegate = LazyKt.lazy(ServiceLocator$youtubeUrlManager$2.INSTANCE);
    this.notifyClient$delegate = LazyKt.lazy(ServiceLocator$notifyClient$2.INSTANCE);
  }

  /**
   * Synthetic overload used by Accessor.install to reach the private constructor. The marker
   * argument is always null.
   */
  public /* synthetic */ ServiceLocator(Context context, DefaultConstructorMarker defaultConstructorMarker) {
    this(context);
  }

  /**
   * The static access$ methods are bridges that let the nested Accessor call this class's private
   * getters and its private static field.
   */
  public static final /* synthetic */ EqualizerPercentManager access$getEqualizerPercentManager(ServiceLocator serviceLocator) {
    return serviceLocator.getEqualizerPercentManager();
  }

  public static final /* synthetic */ GestureStore access$getGestureStore(ServiceLocator serviceLocator) {
    return serviceLocator.getGestureStore();
  }

  /**
   * Each private getter returns the object cached by its Lazy, so repeated calls hand out the same
   * instance.
   */
  private final CapabilityChecker getCapabilityChecker() {
    return (CapabilityChecker) this.capabilityChecker$delegate.getValue();
  }

  private final PurchaseStore getPurchaseStore() {
    return (PurchaseStore) this.purchaseStore$delegate.getValue();
  }

  public static final /* synthetic */ FavoriteManager access$getFavoriteManager(ServiceLocator serviceLocator) {
    return serviceLocator.getFavoriteManager();
  }

  public static final /* synthetic */ SessionManager access$getSessionManager(ServiceLocator serviceLocator) {
    return serviceLocator.getSessionManager();
  }

  private final ChannelFavoriteManager getChannelFavoriteManager() {
    return (ChannelFavoriteManager) this.channelFavoriteManager$delegate.getValue();
  }

  private final RatingManager getRatingManager() {
    return (RatingManager) this.ratingManager$delegate.getValue();
  }

  public static final /* synthetic */ IxreNorProvider access$getIxreNorProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getIxreNorProvider();
  }

  public static final /* synthetic */ UploadBridge access$getUploadBridge(ServiceLocator serviceLocator) {
    return serviceLocator.getUploadBridge();
  }

  private final JalleRaManager getJalleRaManager() {
    return (JalleRaManager) this.jalleRaManager$delegate.getValue();
  }

  private final AppConfig getAppConfig() {
    return (AppConfig) this.appConfig$delegate.getValue();
  }

  public static final /* synthetic */ FileSizeFormatter access$getFileSizeFormatter(ServiceLocator serviceLocator) {
    return serviceLocator.getFileSizeFormatter();
  }

  public static final /* synthetic */ StorageExport access$getStorageExport(ServiceLocator serviceLocator) {
    return serviceLocator.getStorageExport();
  }

  private final ChannelRepository getChannelRepository() {
    return (ChannelRepository) this.channelRepository$delegate.getValue();
  }

  private final NavigationActions getNavigationActions() {
    return (NavigationActions) this.navigationActions$delegate.getValue();
  }

  public static final /* synthetic */ MediaStore access$getMediaStore(ServiceLocator serviceLocator) {
    return serviceLocator.getMediaStore();
  }

  public static final /* synthetic */ BannerStore access$getBannerStore(ServiceLocator serviceLocator) {
    return serviceLocator.getBannerStore();
  }

  private final TextSender getTextSender() {
    return (TextSender) this.textSender$delegate.getValue();
  }

  private final ContextObserver getContextObserver() {
    return (ContextObserver) this.contextObserver$delegate.getValue();
  }

  public static final /* synthetic */ ErrorCallback access$getErrorCallback(ServiceLocator serviceLocator) {
    return serviceLocator.getErrorCallback();
  }

  public static final /* synthetic */ BadgeStore access$getBadgeStore(ServiceLocator serviceLocator) {
    return serviceLocator.getBadgeStore();
  }

  private final ColorManager getColorManager() {
    return (ColorManager) this.colorManager$delegate.getValue();
  }

  private final SessionLock getSessionLock() {
    return (SessionLock) this.sessionLock$delegate.getValue();
  }

  public static final /* synthetic */ FullVersionManager access$getFullVersionManager(ServiceLocator serviceLocator) {
    return serviceLocator.getFullVersionManager();
  }

  public static final /* synthetic */ SortStore access$getSortStore(ServiceLocator serviceLocator) {
    return serviceLocator.getSortStore();
  }

  private final VibrationHelper getVibrationHelper() {
    return (VibrationHelper) this.vibrationHelper$delegate.getValue();
  }

  private final SearchHistory getSearchHistory() {
    return (SearchHistory) this.searchHistory$delegate.getValue();
  }

  /**
   * Raw read of the static instance. It is null until install has run.
   */
  public static final /* synthetic */ ServiceLocator access$getInstance$cp() {
    return instance;
  }

  public static final /* synthetic */ DownloadLauncher access$getDownloadLauncher(ServiceLocator serviceLocator) {
    return serviceLocator.getDownloadLauncher();
  }

  private final PixelConverter getPixelConverter() {
    return (PixelConverter) this.pixelConverter$delegate.getValue();
  }

  private final SearchController getSearchController() {
    return (SearchController) this.searchController$delegate.getValue();
  }

  public static final /* synthetic */ ResetManager access$getResetManager(ServiceLocator serviceLocator) {
    return serviceLocator.getResetManager();
  }

  public static final /* synthetic */ SplashPolicy access$getSplashPolicy(ServiceLocator serviceLocator) {
    return serviceLocator.getSplashPolicy();
  }

  private final DownloadAvailableManager getDownloadAvailableManager() {
    return (DownloadAvailableManager) this.downloadAvailableManager$delegate.getValue();
  }

  private final PlaylistSearchRepository getPlaylistSearchRepository() {
    return (PlaylistSearchRepository) this.playlistSearchRepository$delegate.getValue();
  }

  public static final /* synthetic */ MapClient access$getMapClient(ServiceLocator serviceLocator) {
    return serviceLocator.getMapClient();
  }

  public static final /* synthetic */ StringManager access$getStringManager(ServiceLocator serviceLocator) {
    return serviceLocator.getStringManager();
  }

  private final BadgeCounter getBadgeCounter() {
    return (BadgeCounter) this.badgeCounter$delegate.getValue();
  }

  private final SearchPlaylistRepository getSearchPlaylistRepository() {
    return (SearchPlaylistRepository) this.searchPlaylistRepository$delegate.getValue();
  }

  public static final /* synthetic */ HistoryManager access$getHistoryManager(ServiceLocator serviceLocator) {
    return serviceLocator.getHistoryManager();
  }

  public static final /* synthetic */ StyleViewManager access$getStyleViewManager(ServiceLocator serviceLocator) {
    return serviceLocator.getStyleViewManager();
  }

  private final DownloadManager getDownloadManager() {
    return (DownloadManager) this.downloadManager$delegate.getValue();
  }

  private final HintStore getHintStore() {
    return (HintStore) this.hintStore$delegate.getValue();
  }

  public static final /* synthetic */ MainListProvider access$getMainListProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getMainListProvider();
  }

  public static final /* synthetic */ SuggestionSource access$getSuggestionSource(ServiceLocator serviceLocator) {
    return serviceLocator.getSuggestionSource();
  }

  private final TalriBexDiscoverManager getTalriBexDiscoverManager() {
    return (TalriBexDiscoverManager) this.talriBexDiscoverManager$delegate.getValue();
  }

  private final GestureStore getGestureStore() {
    return (GestureStore) this.gestureStore$delegate.getValue();
  }

  public static final /* synthetic */ LibrarySearchController access$getLibrarySearchController(ServiceLocator serviceLocator) {
    return serviceLocator.getLibrarySearchController();
  }

  public static final /* synthetic */ FavoriteVisibility access$getFavoriteVisibility(ServiceLocator serviceLocator) {
    return serviceLocator.getFavoriteVisibility();
  }

  private final EqualizerPercentManager getEqualizerPercentManager() {
    return (EqualizerPercentManager) this.equalizerPercentManager$delegate.getValue();
  }

  private final SessionManager getSessionManager() {
    return (SessionManager) this.sessionManager$delegate.getValue();
  }

  public static final /* synthetic */ PlaylistSource access$getPlaylistSource(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistSource();
  }

  public static final /* synthetic */ ThemeManager access$getThemeManager(ServiceLocator serviceLocator) {
    return serviceLocator.getThemeManager();
  }

  private final FavoriteManager getFavoriteManager() {
    return (FavoriteManager) this.favoriteManager$delegate.getValue();
  }

  private final UploadBridge getUploadBridge() {
    return (UploadBridge) this.uploadBridge$delegate.getValue();
  }

  public static final /* synthetic */ VisibilityController access$getVisibilityController(ServiceLocator serviceLocator) {
    return serviceLocator.getVisibilityController();
  }

  public static final /* synthetic */ ThemeRepository access$getThemeRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getThemeRepository();
  }

  private final IxreNorProvider getIxreNorProvider() {
    return (IxreNorProvider) this.ixreNorProvider$delegate.getValue();
  }

  private final StorageExport getStorageExport() {
    return (StorageExport) this.storageExport$delegate.getValue();
  }

  public static final /* synthetic */ PlaylistsView access$getPlaylistsView(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistsView();
  }

  public static final /* synthetic */ Scheduler access$getScheduler(ServiceLocator serviceLocator) {
    return serviceLocator.getScheduler();
  }

  private final FileSizeFormatter getFileSizeFormatter() {
    return (FileSizeFormatter) this.fileSizeFormatter$delegate.getValue();
  }

  private final BannerStore getBannerStore() {
    return (BannerStore) this.bannerStore$delegate.getValue();
  }

  public static final /* synthetic */ MusicLibrary access$getMusicLibrary(ServiceLocator serviceLocator) {
    return serviceLocator.getMusicLibrary();
  }

  public static final /* synthetic */ ImageCache access$getImageCache(ServiceLocator serviceLocator) {
    return serviceLocator.getImageCache();
  }

  private final MediaStore getMediaStore() {
    return (MediaStore) this.mediaStore$delegate.getValue();
  }

  private final BadgeStore getBadgeStore() {
    return (BadgeStore) this.badgeStore$delegate.getValue();
  }

  public static final /* synthetic */ MainActivityManagerFactory access$getMainActivityManagerFactory(ServiceLocator serviceLocator) {
    return serviceLocator.getMainActivityManagerFactory();
  }

  public static final /* synthetic */ ThumbnailManager access$getThumbnailManager(ServiceLocator serviceLocator) {
    return serviceLocator.getThumbnailManager();
  }

  private final ErrorCallback getErrorCallback() {
    return (ErrorCallback) this.errorCallback$delegate.getValue();
  }

  private final SortStore getSortStore() {
    return (SortStore) this.sortStore$delegate.getValue();
  }

  public static final /* synthetic */ MoodManager access$getMoodManager(ServiceLocator serviceLocator) {
    return serviceLocator.getMoodManager();
  }

  public static final /* synthetic */ TimeManager access$getTimeManager(ServiceLocator serviceLocator) {
    return serviceLocator.getTimeManager();
  }

  private final FullVersionManager getFullVersionManager() {
    return (FullVersionManager) this.fullVersionManager$delegate.getValue();
  }

  private final DownloadLauncher getDownloadLauncher() {
    return (DownloadLauncher) this.downloadLauncher$delegate.getValue();
  }

  public static final /* synthetic */ MusicSource access$getMusicSource(ServiceLocator serviceLocator) {
    return serviceLocator.getMusicSource();
  }

  public static final /* synthetic */ Toaster access$getToaster(ServiceLocator serviceLocator) {
    return serviceLocator.getToaster();
  }

  private final ResetManager getResetManager() {
    return (ResetManager) this.resetManager$delegate.getValue();
  }

  private final SplashPolicy getSplashPolicy() {
    return (SplashPolicy) this.splashPolicy$delegate.getValue();
  }

  public static final /* synthetic */ SectionNavigator access$getSectionNavigator(ServiceLocator serviceLocator) {
    return serviceLocator.getSectionNavigator();
  }

  public static final /* synthetic */ PlayerState access$getPlayerState(ServiceLocator serviceLocator) {
    return serviceLocator.getPlayerState();
  }

  private final MapClient getMapClient() {
    return (MapClient) this.mapClient$delegate.getValue();
  }

  private final StringManager getStringManager() {
    return (StringManager) this.stringManager$delegate.getValue();
  }

  public static final /* synthetic */ ShowWhenLockedManager access$getShowWhenLockedManager(ServiceLocator serviceLocator) {
    return serviceLocator.getShowWhenLockedManager();
  }

  public static final /* synthetic */ DataCache access$getDataCache(ServiceLocator serviceLocator) {
    return serviceLocator.getDataCache();
  }

  private final HistoryManager getHistoryManager() {
    return (HistoryManager) this.historyManager$delegate.getValue();
  }

  private final StyleViewManager getStyleViewManager() {
    return (StyleViewManager) this.styleViewManager$delegate.getValue();
  }

  public static final /* synthetic */ MainActivityStringProvider access$getMainActivityStringProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getMainActivityStringProvider();
  }

  public static final /* synthetic */ UpdateManager access$getUpdateManager(ServiceLocator serviceLocator) {
    return serviceLocator.getUpdateManager();
  }

  private final MainListProvider getMainListProvider() {
    return (MainListProvider) this.mainListProvider$delegate.getValue();
  }

  private final SuggestionSource getSuggestionSource() {
    return (SuggestionSource) this.suggestionSource$delegate.getValue();
  }

  public static final /* synthetic */ StyleProvider access$getStyleProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getStyleProvider();
  }

  public static final /* synthetic */ UrlOpenManager access$getUrlOpenManager(ServiceLocator serviceLocator) {
    return serviceLocator.getUrlOpenManager();
  }

  private final LibrarySearchController getLibrarySearchController() {
    return (LibrarySearchController) this.librarySearchController$delegate.getValue();
  }

  private final FavoriteVisibility getFavoriteVisibility() {
    return (FavoriteVisibility) this.favoriteVisibility$delegate.getValue();
  }

  public static final /* synthetic */ MoodViewManager access$getMoodViewManager(ServiceLocator serviceLocator) {
    return serviceLocator.getMoodViewManager();
  }

  public static final /* synthetic */ VersionManager access$getVersionManager(ServiceLocator serviceLocator) {
    return serviceLocator.getVersionManager();
  }

  private final PlaylistSource getPlaylistSource() {
    return (PlaylistSource) this.playlistSource$delegate.getValue();
  }

  private final ThemeManager getThemeManager() {
    return (ThemeManager) this.themeManager$delegate.getValue();
  }

  public static final /* synthetic */ LocalMusicSource access$getLocalMusicSource(ServiceLocator serviceLocator) {
    return serviceLocator.getLocalMusicSource();
  }

  public static final /* synthetic */ DeviceStore access$getDeviceStore(ServiceLocator serviceLocator) {
    return serviceLocator.getDeviceStore();
  }

  private final VisibilityController getVisibilityController() {
    return (VisibilityController) this.visibilityController$delegate.getValue();
  }

  private final ThemeRepository getThemeRepository() {
    return (ThemeRepository) this.themeRepository$delegate.getValue();
  }

  public static final /* synthetic */ AnalyticsEventManager access$getAnalyticsEventManager(ServiceLocator serviceLocator) {
    return serviceLocator.getAnalyticsEventManager();
  }

  public static final /* synthetic */ UrlHandler access$getUrlHandler(ServiceLocator serviceLocator) {
    return serviceLocator.getUrlHandler();
  }

  public static final /* synthetic */ TimerHelper access$getTimerHelper(ServiceLocator serviceLocator) {
    return serviceLocator.getTimerHelper();
  }

  private final PlaylistsView getPlaylistsView() {
    return (PlaylistsView) this.playlistsView$delegate.getValue();
  }

  private final Scheduler getScheduler() {
    return (Scheduler) this.scheduler$delegate.getValue();
  }

  public static final /* synthetic */ ProductUnlockReporter access$getProductUnlockReporter(ServiceLocator serviceLocator) {
    return serviceLocator.getProductUnlockReporter();
  }

  public static final /* synthetic */ MusicRepository access$getMusicRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getMusicRepository();
  }

  public static final /* synthetic */ ThumbCache access$getThumbCache(ServiceLocator serviceLocator) {
    return serviceLocator.getThumbCache();
  }

  private final MusicLibrary getMusicLibrary() {
    return (MusicLibrary) this.musicLibrary$delegate.getValue();
  }

  private final ImageCache getImageCache() {
    return (ImageCache) this.imageCache$delegate.getValue();
  }

  public static final /* synthetic */ InstalledPackages access$getInstalledPackages(ServiceLocator serviceLocator) {
    return serviceLocator.getInstalledPackages();
  }

  public static final /* synthetic */ MusicTrendRepository access$getMusicTrendRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getMusicTrendRepository();
  }

  public static final /* synthetic */ AudioPlayer access$getAudioPlayer(ServiceLocator serviceLocator) {
    return serviceLocator.getAudioPlayer();
  }

  private final MainActivityManagerFactory getMainActivityManagerFactory() {
    return (MainActivityManagerFactory) this.mainActivityManagerFactory$delegate.getValue();
  }

  private final ThumbnailManager getThumbnailManager() {
    return (ThumbnailManager) this.thumbnailManager$delegate.getValue();
  }

  public static final /* synthetic */ AssetReader access$getAssetReader(ServiceLocator serviceLocator) {
    return serviceLocator.getAssetReader();
  }

  public static final /* synthetic */ MusicVideoMetadataCache access$getMusicVideoMetadataCache(ServiceLocator serviceLocator) {
    return serviceLocator.getMusicVideoMetadataCache();
  }

  public static final /* synthetic */ VideoMapper access$getVideoMapper(ServiceLocator serviceLocator) {
    return serviceLocator.getVideoMapper();
  }

  private final MoodManager getMoodManager() {
    return (MoodManager) this.moodManager$delegate.getValue();
  }

  private final TimeManager getTimeManager() {
    return (TimeManager) this.timeManager$delegate.getValue();
  }

  public static final /* synthetic */ BottomBarVisibility access$getBottomBarVisibility(ServiceLocator serviceLocator) {
    return serviceLocator.getBottomBarVisibility();
  }

  public static final /* synthetic */ PositionStore access$getPositionStore(ServiceLocator serviceLocator) {
    return serviceLocator.getPositionStore();
  }

  public static final /* synthetic */ ClockHelper access$getClockHelper(ServiceLocator serviceLocator) {
    return serviceLocator.getClockHelper();
  }

  private final MusicSource getMusicSource() {
    return (MusicSource) this.musicSource$delegate.getValue();
  }

  private final Toaster getToaster() {
    return (Toaster) this.toaster$delegate.getValue();
  }

  public static final /* synthetic */ Equalizer access$getEqualizer(ServiceLocator serviceLocator) {
    return serviceLocator.getEqualizer();
  }

  public static final /* synthetic */ NetworkConnectionManager access$getNetworkConnectionManager(ServiceLocator serviceLocator) {
    return serviceLocator.getNetworkConnectionManager();
  }

  public static final /* synthetic */ YoutubeMetadataLoader access$getYoutubeMetadataLoader(ServiceLocator serviceLocator) {
    return serviceLocator.getYoutubeMetadataLoader();
  }

  private final SectionNavigator getSectionNavigator() {
    return (SectionNavigator) this.sectionNavigator$delegate.getValue();
  }

  private final PlayerState getPlayerState() {
    return (PlayerState) this.playerState$delegate.getValue();
  }

  public static final /* synthetic */ AccountManager access$getAccountManager(ServiceLocator serviceLocator) {
    return serviceLocator.getAccountManager();
  }

  public static final /* synthetic */ RequestFactory access$getRequestFactory(ServiceLocator serviceLocator) {
    return serviceLocator.getRequestFactory();
  }

  public static final /* synthetic */ YoutubePlayerFactory access$getYoutubePlayerFactory(ServiceLocator serviceLocator) {
    return serviceLocator.getYoutubePlayerFactory();
  }

  private final ShowWhenLockedManager getShowWhenLockedManager() {
    return (ShowWhenLockedManager) this.showWhenLockedManager$delegate.getValue();
  }

  private final DataCache getDataCache() {
    return (DataCache) this.dataCache$delegate.getValue();
  }

  public static final /* synthetic */ PlayerProvider access$getPlayerProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getPlayerProvider();
  }

  public static final /* synthetic */ HttpClient access$getHttpClient(ServiceLocator serviceLocator) {
    return serviceLocator.getHttpClient();
  }

  public static final /* synthetic */ Lazy access$getYoutubePlayerWebView(ServiceLocator serviceLocator) {
    return serviceLocator.getYoutubePlayerWebView();
  }

  private final MainActivityStringProvider getMainActivityStringProvider() {
    return (MainActivityStringProvider) this.mainActivityStringProvider$delegate.getValue();
  }

  private final UpdateManager getUpdateManager() {
    return (UpdateManager) this.updateManager$delegate.getValue();
  }

  public static final /* synthetic */ AppDependencies access$getAppDependencies(ServiceLocator serviceLocator) {
    return serviceLocator.getAppDependencies();
  }

  public static final /* synthetic */ OnBoardingManager access$getOnBoardingManager(ServiceLocator serviceLocator) {
    return serviceLocator.getOnBoardingManager();
  }

  public static final /* synthetic */ PlaylistImporter access$getPlaylistImporter(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistImporter();
  }

  private final StyleProvider getStyleProvider() {
    return (StyleProvider) this.styleProvider$delegate.getValue();
  }

  private final UrlOpenManager getUrlOpenManager() {
    return (UrlOpenManager) this.urlOpenManager$delegate.getValue();
  }

  public static final /* synthetic */ MediaNotificationFactory access$getMediaNotificationFactory(ServiceLocator serviceLocator) {
    return serviceLocator.getMediaNotificationFactory();
  }

  public static final /* synthetic */ PermissionManager access$getPermissionManager(ServiceLocator serviceLocator) {
    return serviceLocator.getPermissionManager();
  }

  public static final /* synthetic */ YoutubeProductManager access$getYoutubeProductManager(ServiceLocator serviceLocator) {
    return serviceLocator.getYoutubeProductManager();
  }

  private final MoodViewManager getMoodViewManager() {
    return (MoodViewManager) this.moodViewManager$delegate.getValue();
  }

  private final VersionManager getVersionManager() {
    return (VersionManager) this.versionManager$delegate.getValue();
  }

  public static final /* synthetic */ NotificationActions access$getNotificationActions(ServiceLocator serviceLocator) {
    return serviceLocator.getNotificationActions();
  }

  public static final /* synthetic */ FavoritesStore access$getFavoritesStore(ServiceLocator serviceLocator) {
    return serviceLocator.getFavoritesStore();
  }

  public static final /* synthetic */ YoutubeUrlManager access$getYoutubeUrlManager(ServiceLocator serviceLocator) {
    return serviceLocator.getYoutubeUrlManager();
  }

  private final LocalMusicSource getLocalMusicSource() {
    return (LocalMusicSource) this.localMusicSource$delegate.getValue();
  }

  private final DeviceStore getDeviceStore() {
    return (DeviceStore) this.deviceStore$delegate.getValue();
  }

  public static final /* synthetic */ AudioVolumeManager access$getAudioVolumeManager(ServiceLocator serviceLocator) {
    return serviceLocator.getAudioVolumeManager();
  }

  public static final /* synthetic */ Counter access$getCounter(ServiceLocator serviceLocator) {
    return serviceLocator.getCounter();
  }

  public static final /* synthetic */ NotifyClient access$getNotifyClient(ServiceLocator serviceLocator) {
    return serviceLocator.getNotifyClient();
  }

  private final UrlHandler getUrlHandler() {
    return (UrlHandler) this.urlHandler$delegate.getValue();
  }

  private final TimerHelper getTimerHelper() {
    return (TimerHelper) this.timerHelper$delegate.getValue();
  }

  public static final /* synthetic */ Base64Manager access$getBase64Manager(ServiceLocator serviceLocator) {
    return serviceLocator.getBase64Manager();
  }

  public static final /* synthetic */ PlaylistManager access$getPlaylistManager(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistManager();
  }

  /**
   * The only writer of the static instance; it is called solely from install.
   */
  public static final /* synthetic */ void access$setInstance$cp(ServiceLocator serviceLocator) {
    instance = serviceLocator;
  }

  private final MusicRepository getMusicRepository() {
    return (MusicRepository) this.musicRepository$delegate.getValue();
  }

  private final ThumbCache getThumbCache() {
    return (ThumbCache) this.thumbCache$delegate.getValue();
  }

  public static final /* synthetic */ CapabilityChecker access$getCapabilityChecker(ServiceLocator serviceLocator) {
    return serviceLocator.getCapabilityChecker();
  }

  public static final /* synthetic */ PlaylistPlayer access$getPlaylistPlayer(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistPlayer();
  }

  private final AnalyticsEventManager getAnalyticsEventManager() {
    return (AnalyticsEventManager) this.analyticsEventManager$delegate.getValue();
  }

  private final MusicTrendRepository getMusicTrendRepository() {
    return (MusicTrendRepository) this.musicTrendRepository$delegate.getValue();
  }

  private final AudioPlayer getAudioPlayer() {
    return (AudioPlayer) this.audioPlayer$delegate.getValue();
  }

  public static final /* synthetic */ ChannelFavoriteManager access$getChannelFavoriteManager(ServiceLocator serviceLocator) {
    return serviceLocator.getChannelFavoriteManager();
  }

  public static final /* synthetic */ PlaylistViewManager access$getPlaylistViewManager(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistViewManager();
  }

  private final ProductUnlockReporter getProductUnlockReporter() {
    return (ProductUnlockReporter) this.productUnlockReporter$delegate.getValue();
  }

  private final MusicVideoMetadataCache getMusicVideoMetadataCache() {
    return (MusicVideoMetadataCache) this.musicVideoMetadataCache$delegate.getValue();
  }

  private final VideoMapper getVideoMapper() {
    return (VideoMapper) this.videoMapper$delegate.getValue();
  }

  public static final /* synthetic */ JalleRaManager access$getJalleRaManager(ServiceLocator serviceLocator) {
    return serviceLocator.getJalleRaManager();
  }

  public static final /* synthetic */ PurchaseStore access$getPurchaseStore(ServiceLocator serviceLocator) {
    return serviceLocator.getPurchaseStore();
  }

  private final InstalledPackages getInstalledPackages() {
    return (InstalledPackages) this.installedPackages$delegate.getValue();
  }

  private final PositionStore getPositionStore() {
    return (PositionStore) this.positionStore$delegate.getValue();
  }

  private final ClockHelper getClockHelper() {
    return (ClockHelper) this.clockHelper$delegate.getValue();
  }

  public static final /* synthetic */ ChannelRepository access$getChannelRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getChannelRepository();
  }

  public static final /* synthetic */ RatingManager access$getRatingManager(ServiceLocator serviceLocator) {
    return serviceLocator.getRatingManager();
  }

  private final AssetReader getAssetReader() {
    return (AssetReader) this.assetReader$delegate.getValue();
  }

  private final NetworkConnectionManager getNetworkConnectionManager() {
    return (NetworkConnectionManager) this.networkConnectionManager$delegate.getValue();
  }

  private final YoutubeMetadataLoader getYoutubeMetadataLoader() {
    return (YoutubeMetadataLoader) this.youtubeMetadataLoader$delegate.getValue();
  }

  public static final /* synthetic */ TextSender access$getTextSender(ServiceLocator serviceLocator) {
    return serviceLocator.getTextSender();
  }

  public static final /* synthetic */ AppConfig access$getAppConfig(ServiceLocator serviceLocator) {
    return serviceLocator.getAppConfig();
  }

  private final BottomBarVisibility getBottomBarVisibility() {
    return (BottomBarVisibility) this.bottomBarVisibility$delegate.getValue();
  }

  private final RequestFactory getRequestFactory() {
    return (RequestFactory) this.requestFactory$delegate.getValue();
  }

  private final YoutubePlayerFactory getYoutubePlayerFactory() {
    return (YoutubePlayerFactory) this.youtubePlayerFactory$delegate.getValue();
  }

  public static final /* synthetic */ ColorManager access$getColorManager(ServiceLocator serviceLocator) {
    return serviceLocator.getColorManager();
  }

  public static final /* synthetic */ NavigationActions access$getNavigationActions(ServiceLocator serviceLocator) {
    return serviceLocator.getNavigationActions();
  }

  private final Equalizer getEqualizer() {
    return (Equalizer) this.equalizer$delegate.getValue();
  }

  private final HttpClient getHttpClient() {
    return (HttpClient) this.httpClient$delegate.getValue();
  }

  /**
   * Returns the holder, not the web view. Callers must call getValue themselves, and that call is
   * what creates the web view.
   */
  private final Lazy<YoutubePlayerWebView> getYoutubePlayerWebView() {
    return (Lazy) this.youtubePlayerWebView$delegate.getValue();
  }

  /**
   * Exposes the stored application context, which Accessor.getContext returns directly.
   */
  public static final /* synthetic */ Context access$getAppContext$p(ServiceLocator serviceLocator) {
    return serviceLocator.appContext;
  }

  public static final /* synthetic */ ContextObserver access$getContextObserver(ServiceLocator serviceLocator) {
    return serviceLocator.getContextObserver();
  }

  private final AccountManager getAccountManager() {
    return (AccountManager) this.accountManager$delegate.getValue();
  }

  private final OnBoardingManager getOnBoardingManager() {
    return (OnBoardingManager) this.onBoardingManager$delegate.getValue();
  }

  private final PlaylistImporter getPlaylistImporter() {
    return (PlaylistImporter) this.playlistImporter$delegate.getValue();
  }

  public static final /* synthetic */ VibrationHelper access$getVibrationHelper(ServiceLocator serviceLocator) {
    return serviceLocator.getVibrationHelper();
  }

  public static final /* synthetic */ SessionLock access$getSessionLock(ServiceLocator serviceLocator) {
    return serviceLocator.getSessionLock();
  }

  private final PlayerProvider getPlayerProvider() {
    return (PlayerProvider) this.playerProvider$delegate.getValue();
  }

  private final PermissionManager getPermissionManager() {
    return (PermissionManager) this.permissionManager$delegate.getValue();
  }

  private final YoutubeProductManager getYoutubeProductManager() {
    return (YoutubeProductManager) this.youtubeProductManager$delegate.getValue();
  }

  public static final /* synthetic */ PixelConverter access$getPixelConverter(ServiceLocator serviceLocator) {
    return serviceLocator.getPixelConverter();
  }

  public static final /* synthetic */ SearchHistory access$getSearchHistory(ServiceLocator serviceLocator) {
    return serviceLocator.getSearchHistory();
  }

  private final AppDependencies getAppDependencies() {
    return (AppDependencies) this.appDependencies$delegate.getValue();
  }

  private final FavoritesStore getFavoritesStore() {
    return (FavoritesStore) this.favoritesStore$delegate.getValue();
  }

  private final YoutubeUrlManager getYoutubeUrlManager() {
    return (YoutubeUrlManager) this.youtubeUrlManager$delegate.getValue();
  }

  public static final /* synthetic */ DownloadAvailableManager access$getDownloadAvailableManager(ServiceLocator serviceLocator) {
    return serviceLocator.getDownloadAvailableManager();
  }

  public static final /* synthetic */ SearchController access$getSearchController(ServiceLocator serviceLocator) {
    return serviceLocator.getSearchController();
  }

  private final MediaNotificationFactory getMediaNotificationFactory() {
    return (MediaNotificationFactory) this.mediaNotificationFactory$delegate.getValue();
  }

  private final Counter getCounter() {
    return (Counter) this.counter$delegate.getValue();
  }

  private final NotifyClient getNotifyClient() {
    return (NotifyClient) this.notifyClient$delegate.getValue();
  }

  public static final /* synthetic */ BadgeCounter access$getBadgeCounter(ServiceLocator serviceLocator) {
    return serviceLocator.getBadgeCounter();
  }

  public static final /* synthetic */ PlaylistSearchRepository access$getPlaylistSearchRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistSearchRepository();
  }

  private final NotificationActions getNotificationActions() {
    return (NotificationActions) this.notificationActions$delegate.getValue();
  }

  private final PlaylistManager getPlaylistManager() {
    return (PlaylistManager) this.playlistManager$delegate.getValue();
  }

  public static final /* synthetic */ DownloadManager access$getDownloadManager(ServiceLocator serviceLocator) {
    return serviceLocator.getDownloadManager();
  }

  public static final /* synthetic */ SearchPlaylistRepository access$getSearchPlaylistRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getSearchPlaylistRepository();
  }

  private final AudioVolumeManager getAudioVolumeManager() {
    return (AudioVolumeManager) this.audioVolumeManager$delegate.getValue();
  }

  private final PlaylistPlayer getPlaylistPlayer() {
    return (PlaylistPlayer) this.playlistPlayer$delegate.getValue();
  }

  public static final /* synthetic */ TalriBexDiscoverManager access$getTalriBexDiscoverManager(ServiceLocator serviceLocator) {
    return serviceLocator.getTalriBexDiscoverManager();
  }

  public static final /* synthetic */ HintStore access$getHintStore(ServiceLocator serviceLocator) {
    return serviceLocator.getHintStore();
  }

  private final Base64Manager getBase64Manager() {
    return (Base64Manager) this.base64Manager$delegate.getValue();
  }

  private final PlaylistViewManager getPlaylistViewManager() {
    return (PlaylistViewManager) this.playlistViewManager$delegate.getValue();
  }

  /**
   * Static entry point to the single ServiceLocator. Its methods are usable only after install has
   * run once. Several provider interfaces are implemented here so other modules can depend on a
   * narrow interface instead of the whole locator.
   */
  public static final class Accessor implements Base64Provider, ContextProvider, MapClientProvider, NetworkConnectionProvider, ClientFactory, GestureProvider, HandlerProvider, TimeProvider, ToasterProvider, SettingsProvider, VersionProvider {
    private Accessor() {
    }

    public /* synthetic */ Accessor(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public TextSender getTextSender() {
      // Every getter reads the static field on each call rather than caching it, so it always
      // resolves against the instance that install created.
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      // Every Accessor getter goes through this check: a call made before install throws
      // NullPointerException instead of returning null.
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getTextSender(serviceLocatorInstance);
    }

    public final SessionManager getSessionManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSessionManager(serviceLocatorInstance);
    }

    public ColorManager getColorManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getColorManager(serviceLocatorInstance);
    }

    public final StorageExport getStorageExport() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getStorageExport(serviceLocatorInstance);
    }

    public VibrationHelper getVibrationHelper() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getVibrationHelper(serviceLocatorInstance);
    }

    public final BannerStore getBannerStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getBannerStore(serviceLocatorInstance);
    }

    public PixelConverter getPixelConverter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPixelConverter(serviceLocatorInstance);
    }

    public final BadgeStore getBadgeStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getBadgeStore(serviceLocatorInstance);
    }

    public final DownloadAvailableManager getDownloadAvailableManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getDownloadAvailableManager(serviceLocatorInstance);
    }

    public final SortStore getSortStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSortStore(serviceLocatorInstance);
    }

    public final BadgeCounter getBadgeCounter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getBadgeCounter(serviceLocatorInstance);
    }

    public final DownloadLauncher getDownloadLauncher() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getDownloadLauncher(serviceLocatorInstance);
    }

    public final DownloadManager getDownloadManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getDownloadManager(serviceLocatorInstance);
    }

    public final SplashPolicy getSplashPolicy() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSplashPolicy(serviceLocatorInstance);
    }

    public final TalriBexDiscoverManager getTalriBexDiscoverManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getTalriBexDiscoverManager(serviceLocatorInstance);
    }

    public StringManager getStringManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getStringManager(serviceLocatorInstance);
    }

    public final EqualizerPercentManager getEqualizerPercentManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getEqualizerPercentManager(serviceLocatorInstance);
    }

    public final StyleViewManager getStyleViewManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getStyleViewManager(serviceLocatorInstance);
    }

    public final FavoriteManager getFavoriteManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getFavoriteManager(serviceLocatorInstance);
    }

    public final SuggestionSource getSuggestionSource() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSuggestionSource(serviceLocatorInstance);
    }

    public final FileSizeFormatter getFileSizeFormatter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getFileSizeFormatter(serviceLocatorInstance);
    }

    public final FavoriteVisibility getFavoriteVisibility() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getFavoriteVisibility(serviceLocatorInstance);
    }

    public final MediaStore getMediaStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMediaStore(serviceLocatorInstance);
    }

    public final ThemeManager getThemeManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getThemeManager(serviceLocatorInstance);
    }

    public ErrorCallback getErrorCallback() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getErrorCallback(serviceLocatorInstance);
    }

    public final ThemeRepository getThemeRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getThemeRepository(serviceLocatorInstance);
    }

    public final FullVersionManager getFullVersionManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getFullVersionManager(serviceLocatorInstance);
    }

    public final ImageCache getImageCache() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getImageCache(serviceLocatorInstance);
    }

    public final HistoryManager getHistoryManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getHistoryManager(serviceLocatorInstance);
    }

    public final ThumbnailManager getThumbnailManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getThumbnailManager(serviceLocatorInstance);
    }

    public final MainListProvider getMainListProvider() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMainListProvider(serviceLocatorInstance);
    }

    public final PlayerState getPlayerState() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlayerState(serviceLocatorInstance);
    }

    public final LibrarySearchController getLibrarySearchController() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getLibrarySearchController(serviceLocatorInstance);
    }

    public final DataCache getDataCache() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getDataCache(serviceLocatorInstance);
    }

    public final PlaylistSource getPlaylistSource() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistSource(serviceLocatorInstance);
    }

    public UrlOpenManager getUrlOpenManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getUrlOpenManager(serviceLocatorInstance);
    }

    public final VisibilityController getVisibilityController() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getVisibilityController(serviceLocatorInstance);
    }

    public final DeviceStore getDeviceStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getDeviceStore(serviceLocatorInstance);
    }

    public final PlaylistsView getPlaylistsView() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistsView(serviceLocatorInstance);
    }

    public final ThumbCache getThumbCache() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getThumbCache(serviceLocatorInstance);
    }

    public final MusicLibrary getMusicLibrary() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMusicLibrary(serviceLocatorInstance);
    }

    public final AudioPlayer getAudioPlayer() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAudioPlayer(serviceLocatorInstance);
    }

    public final MoodManager getMoodManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMoodManager(serviceLocatorInstance);
    }

    public final VideoMapper getVideoMapper() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getVideoMapper(serviceLocatorInstance);
    }

    public final MusicSource getMusicSource() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMusicSource(serviceLocatorInstance);
    }

    public final ClockHelper getClockHelper() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getClockHelper(serviceLocatorInstance);
    }

    public final SectionNavigator getSectionNavigator() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSectionNavigator(serviceLocatorInstance);
    }

    public final YoutubeMetadataLoader getYoutubeMetadataLoader() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getYoutubeMetadataLoader(serviceLocatorInstance);
    }

    public final ShowWhenLockedManager getShowWhenLockedManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getShowWhenLockedManager(serviceLocatorInstance);
    }

    /**
     * Returns a Lazy so a caller can pass the web view around without creating it until it is
     * really needed.
     */
    public final Lazy<YoutubePlayerWebView> getYoutubePlayerWebView() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getYoutubePlayerWebView(serviceLocatorInstance);
    }

    public final MainActivityStringProvider getMainActivityStringProvider() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMainActivityStringProvider(serviceLocatorInstance);
    }

    public final PlaylistImporter getPlaylistImporter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistImporter(serviceLocatorInstance);
    }

    @Override
    public HttpClient getHttpClient() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getHttpClient(serviceLocatorInstance);
    }

    public final StyleProvider getStyleProvider() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getStyleProvider(serviceLocatorInstance);
    }

    public final YoutubeProductManager getYoutubeProductManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getYoutubeProductManager(serviceLocatorInstance);
    }

    @Override
    public VersionManager getVersionManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getVersionManager(serviceLocatorInstance);
    }

    public final MoodViewManager getMoodViewManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMoodViewManager(serviceLocatorInstance);
    }

    public final YoutubeUrlManager getYoutubeUrlManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getYoutubeUrlManager(serviceLocatorInstance);
    }

    /**
     * Returns the application context captured at install, never the context of the caller.
     */
    @Override
    public Context getContext() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAppContext$p(serviceLocatorInstance);
    }

    public final LocalMusicSource getLocalMusicSource() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getLocalMusicSource(serviceLocatorInstance);
    }

    public NotifyClient getNotifyClient() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getNotifyClient(serviceLocatorInstance);
    }

    @Override
    public TimeManager getTimeManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getTimeManager(serviceLocatorInstance);
    }

    public final UrlHandler getUrlHandler() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getUrlHandler(serviceLocatorInstance);
    }

    // Creates the shared instance once, bound to the application context.
    public final void install(Context context) {
      // A second call returns here and ignores its argument, so the first context passed in stays
      // bound for the life of the process.
      if (ServiceLocator.access$getInstance$cp() != null) {
        return;
      }
      // Only the application context is kept, so the shared instance never holds an Activity or
      // other short-lived context.
      Context applicationContext = context.getApplicationContext();
      // The instance is published before ResetManager.init runs, so init can already reach other
      // services through Companion.
      ServiceLocator.access$setInstance$cp(new ServiceLocator(applicationContext, null));
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      // This is the only service built eagerly at install time; every other service is created on
      // its first request.
      ServiceLocator.access$getResetManager(serviceLocatorInstance).init();
    }

    @Override
    public GestureStore getGestureStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getGestureStore(serviceLocatorInstance);
    }

    public final MusicRepository getMusicRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMusicRepository(serviceLocatorInstance);
    }

    @Override
    public Toaster getToaster() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getToaster(serviceLocatorInstance);
    }

    public MusicTrendRepository getMusicTrendRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMusicTrendRepository(serviceLocatorInstance);
    }

    @Override
    public UpdateManager getUpdateManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getUpdateManager(serviceLocatorInstance);
    }

    public final MusicVideoMetadataCache getMusicVideoMetadataCache() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMusicVideoMetadataCache(serviceLocatorInstance);
    }

    @Override
    public Scheduler getScheduler() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getScheduler(serviceLocatorInstance);
    }

    public final PositionStore getPositionStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPositionStore(serviceLocatorInstance);
    }

    @Override
    public MapClient getMapClient() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMapClient(serviceLocatorInstance);
    }

    public final OnBoardingManager getOnBoardingManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getOnBoardingManager(serviceLocatorInstance);
    }

    @Override
    public Base64Manager getBase64Manager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getBase64Manager(serviceLocatorInstance);
    }

    public final PermissionManager getPermissionManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPermissionManager(serviceLocatorInstance);
    }

    @Override
    public NetworkConnectionManager getNetworkConnectionManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getNetworkConnectionManager(serviceLocatorInstance);
    }

    public final FavoritesStore getFavoritesStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getFavoritesStore(serviceLocatorInstance);
    }

    public final AnalyticsEventManager getAnalyticsEventManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAnalyticsEventManager(serviceLocatorInstance);
    }

    public final Counter getCounter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getCounter(serviceLocatorInstance);
    }

    public final ProductUnlockReporter getProductUnlockReporter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getProductUnlockReporter(serviceLocatorInstance);
    }

    public final PlaylistManager getPlaylistManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistManager(serviceLocatorInstance);
    }

    public final InstalledPackages getInstalledPackages() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getInstalledPackages(serviceLocatorInstance);
    }

    public final PlaylistPlayer getPlaylistPlayer() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistPlayer(serviceLocatorInstance);
    }

    public AssetReader getAssetReader() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAssetReader(serviceLocatorInstance);
    }

    public final PlaylistViewManager getPlaylistViewManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistViewManager(serviceLocatorInstance);
    }

    public final BottomBarVisibility getBottomBarVisibility() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getBottomBarVisibility(serviceLocatorInstance);
    }

    public final PurchaseStore getPurchaseStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPurchaseStore(serviceLocatorInstance);
    }

    public final Equalizer getEqualizer() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getEqualizer(serviceLocatorInstance);
    }

    public final RatingManager getRatingManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getRatingManager(serviceLocatorInstance);
    }

    public final AccountManager getAccountManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAccountManager(serviceLocatorInstance);
    }

    public final AppConfig getAppConfig() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAppConfig(serviceLocatorInstance);
    }

    public final PlayerProvider getPlayerProvider() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlayerProvider(serviceLocatorInstance);
    }

    public final NavigationActions getNavigationActions() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getNavigationActions(serviceLocatorInstance);
    }

    public final MediaNotificationFactory getMediaNotificationFactory() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMediaNotificationFactory(serviceLocatorInstance);
    }

    public final ContextObserver getContextObserver() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getContextObserver(serviceLocatorInstance);
    }

    public final NotificationActions getNotificationActions() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getNotificationActions(serviceLocatorInstance);
    }

    public final SessionLock getSessionLock() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSessionLock(serviceLocatorInstance);
    }

    public final AudioVolumeManager getAudioVolumeManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAudioVolumeManager(serviceLocatorInstance);
    }

    public final SearchHistory getSearchHistory() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSearchHistory(serviceLocatorInstance);
    }

    public CapabilityChecker getCapabilityChecker() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getCapabilityChecker(serviceLocatorInstance);
    }

    public final SearchController getSearchController() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSearchController(serviceLocatorInstance);
    }

    public final ChannelFavoriteManager getChannelFavoriteManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getChannelFavoriteManager(serviceLocatorInstance);
    }

    public final PlaylistSearchRepository getPlaylistSearchRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistSearchRepository(serviceLocatorInstance);
    }

    public final JalleRaManager getJalleRaManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getJalleRaManager(serviceLocatorInstance);
    }

    public final SearchPlaylistRepository getSearchPlaylistRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSearchPlaylistRepository(serviceLocatorInstance);
    }

    public final ChannelRepository getChannelRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getChannelRepository(serviceLocatorInstance);
    }

    public HintStore getHintStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getHintStore(serviceLocatorInstance);
    }
  }
}
