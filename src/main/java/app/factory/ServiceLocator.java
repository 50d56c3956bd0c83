/*
 * Keeps one process-wide locator that builds each app service the first time it is asked for and
 * hands back that same object afterwards. The nested Accessor, held in the static accessor field,
 * is the way in: install stores a locator made over the application context and then runs
 * ResetManager.init. Each Accessor getter ends up reading the stored locator, throws
 * NullPointerException if install has not run, and forwards through a static bridge to a private
 * getter. Each private getter returns the value of its own Kotlin Lazy holder, which the
 * constructor sets up without building anything. Several initialisers call back into the locator
 * or the Accessor, so one request can build other services first, for example the AppConfig before
 * the DownloadAvailableManager or the Scheduler before the PurchaseStore.
 */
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
import app.audio3.AppDependencies;
import app.audio3.PlayerProvider;
import app.counter.BadgeCounter;
import base64.Base64Manager;
import base64.Base64Provider;
import player.ui.BottomBarVisibility;
import browser.UrlOpenManager;
import app.capability.CapabilityChecker;
import app.capability.CapabilityCheckerFactory;
import app.channel.ChannelRepository;
import app.channel.ChannelRepositoryProvider;
import channelfavorite.ChannelFavoriteManager;
import channelfavorite.ChannelFavoriteManagerFactory;
import app.context2.ColorManager;
import app.context2.ContextBridgeFactory;
import app.config.AppConfig;
import app.config.AppConfigFactory;
import context.ContextProvider;
import counter.Counter;
import counter.CounterFactory;
import app.download.DownloadManager;
import talribex.TalriBexDiscoverManager;
import app.audio.api.Equalizer;
import equalizerpercent.EqualizerPercentManager;
import error.callback.ErrorCallback;
import favorites.FavoriteManager;
import app.favorites.FavoritesStore;
import app.favorites.FavoritesStoreFactory;
import favorite.FavoriteVisibility;
import favorite.FavoriteVisibilityProvider;
import app.format.FileSizeFormatter;
import fullversion.FullVersionManager;
import thread.handler.HandlerProvider;
import thread.handler.Scheduler;
import thread.handler.HandlerFactory;
import app.history.HistoryManager;
import app.http.ClientFactory;
import app.http.HttpClient;
import app.imagecache.ImageCache;
import app.imagecache.ImageCacheFactory;
import app.meltedex.PlaylistImporter;
import app.ui.download.DownloadLauncher;
import music.local.LocalMusicSource;
import showwhenlocked.ShowWhenLockedManager;
import showwhenlocked.ShowWhenLockedManagerFactory;
import app.main2.MainActivityManagerFactory;
import app.main2.MainActivityStringProvider;
import app.main2.PlaylistsView;
import app.mainactivity.list.MainListProvider;
import ixrenor.FileExporter;
import ixrenor.IxreNorProvider;
import ixrenor.MediaStore;
import music.metadata.MusicVideoMetadataCache;
import mood.MoodManager;
import mood.MoodPlaylistProviderFactory;
import app.branenia.MoodViewManager;
import music.database.MusicRepository;
import app.music3.MusicSource;
import app.music3.MusicSourceFactory;
import app.navigation2.SectionNavigator;
import app.navigation2.SectionNavigatorFactory;
import app.navigation.NavigationActions;
import app.navigation.NavigatorFactory;
import network.NetworkConnectionManager;
import network.NetworkConnectionManagerFactory;
import network.NetworkConnectionProvider;
import media.notification.MediaNotificationFactory;
import app.notification.NotificationActions;
import app.context.ContextObserver;
import mainactivity.OnBoardingManager;
import app.packages2.InstalledPackages;
import permission.PermissionManager;
import playback.PlaylistPlayer;
import playback.PlaybackControllerFactory;
import app.audio.slot.AudioPlayer;
import player.PlayerState;
import player.PlayerStateFactory;
import app.playlist3.PlaylistManager;
import app.playlist3.PlaylistManagerFactory;
import app.music.PlaylistSource;
import app.music.PlaylistSourceFactory;
import app.search2.PlaylistSearchRepository;
import app.jallera.JalleRaManager;
import app.jallera.JalleRaModule;
import app.playlist2.PlaylistViewManager;
import app.playlist2.PlaylistViewManagerFactory;
import app.position.PositionStore;
import product.YoutubeProductManager;
import purchase.PurchaseStore;
import billing.DefaultPurchaseRepository;
import billing.PlayBillingManager;
import billing.PlayStoreManager;
import rating.RatingManager;
import rating.RatingManagerFactory;
import app.analytics3.ProductUnlockReporter;
import reset.ResetManager;
import app.search.SearchController;
import search.SearchHistory;
import playlistsearch.SearchPlaylistRepository;
import splash.SplashPolicy;
import storage.export.StorageExport;
import strings.StringManager;
import app.style.StyleProvider;
import app.style2.StyleViewManager;
import availability.ConfigDownloadAvailableManager;
import availability.DownloadAvailableManager;
import app.format.DefaultTimeFormatter;
import app.format.TimeFormatter;
import hash.HashProvider;
import protection.SecurityProvider;
import signing.SignatureProvider;
import app.signature.SignatureReader;
import hash.HashCalculator;
import app.library.SearchControllerFactory;
import app.storage2.StoragePicker;
import app.storage2.StoragePickerFactory;
import app.share.TextSender;
import app.share.ClipboardRepository;
import app.style2.StyleViewManagerFactory;
import suggestion.SuggestionSource;
import suggestion.SuggestionSourceProvider;
import theme.ThemeManager;
import theme.ThemeProviderFactory;
import app.music.thumbnail.ThumbnailManager;
import app.music.thumbnail.ThumbnailUrlProviderFactory;
import app.clock.TimeManager;
import app.clock.ClockFactory;
import app.clock.TimeProvider;
import toast.Toaster;
import toast.ToasterFactory;
import toast.ToasterProvider;
import music.trend.MusicTrendRepository;
import app.settings.SettingsProvider;
import app.settings.UpdateManager;
import upload.SessionManager;
import upload.SessionManagerFactory;
import app.youtube3.UrlHandler;
import version.VersionManager;
import version.VersionProvider;
import app.metadata.VideoMapper;
import app.visibility.VisibilityController;
import app.visibility.VisibilityControllerFactory;
import app.audio2.AudioVolumeManager;
import youtubeplayer.YoutubePlayerWebView;
import app.youtube.metadata.YoutubeMetadataLoader;
import music.player.youtube.YoutubePlayerFactory;
import app.youtube5.YoutubeUrlManager;
import app.youtube5.YoutubeUrlHelperFactory;

/**
 * Every service follows one pattern: a private final raw Lazy field set in the constructor, a
 * private getter that casts the holder's value, a static access$ bridge that calls that getter,
 * and usually an Accessor method that calls the bridge on the stored instance. Adding a service
 * means adding each of these; a final holder that the constructor does not assign fails to
 * compile, so every field needs its initialiser line.
 */
public final class ServiceLocator {
  /**
   * The stored locator keeps a Context in a static field, which lint reports; install gives the
   * constructor only the application context, so this field holds no Activity.
   */
  @SuppressLint("StaticFieldLeak")
  private static ServiceLocator instance;
  /**
   * The only public way in; the constructor is private and the instance is created through
   * accessor.install.
   */
  public static final Accessor accessor = new Accessor(null);
  /**
   * Set once from the constructor argument; Accessor.getContext reads it through
   * access$getAppContext$p, and the purchase store and signature reader initialisers capture the
   * same object through the constructor parameter.
   */
  private final Context appContext;
  /**
   * Read by both the Equalizer and the PlayerProvider initialisers, so the two services come from
   * one AppDependencies object, built by whichever of them is requested first.
   */
  private final Lazy appDependencies$delegate;
  /**
   * Consumed only by the FileExporter and MediaStore initialisers; no Accessor method returns the
   * provider itself.
   */
  private final Lazy ixreNorProvider$delegate;
  /**
   * One factory object behind both the PlaylistsView and the MainActivityStringProvider; no
   * Accessor method returns the factory.
   */
  private final Lazy mainActivityManagerFactory$delegate;
  /**
   * Backs the AudioPlayer and the nested web view holder, so both are made by the same factory
   * object; no Accessor method returns the factory.
   */
  private final Lazy youtubePlayerFactory$delegate;
  private final Lazy analyticsEventManager$delegate;
  private final Lazy productUnlockReporter$delegate;
  private final Lazy installedPackages$delegate;
  private final Lazy assetReader$delegate;
  private final Lazy bottomBarVisibility$delegate;
  private final Lazy equalizer$delegate;
  private final Lazy playerProvider$delegate;
  private final Lazy mediaNotificationFactory$delegate;
  private final Lazy notificationActions$delegate;
  private final Lazy audioVolumeManager$delegate;
  private final Lazy base64Manager$delegate;
  private final Lazy capabilityChecker$delegate;
  private final Lazy channelFavoriteManager$delegate;
  private final Lazy channelRepository$delegate;
  private final Lazy colorManager$delegate;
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
  /**
   * The one holder install forces, right after the instance is stored, by calling init on its
   * value.
   */
  private final Lazy resetManager$delegate;
  private final Lazy historyManager$delegate;
  private final Lazy mainListProvider$delegate;
  private final Lazy playlistSource$delegate;
  private final Lazy visibilityController$delegate;
  private final Lazy playlistsView$delegate;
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
  private final Lazy musicVideoMetadataCache$delegate;
  private final Lazy positionStore$delegate;
  private final Lazy networkConnectionManager$delegate;
  /**
   * Also served through Accessor.build, so callers of build and of getHttpClient share one client.
   */
  private final Lazy httpClient$delegate;
  private final Lazy onBoardingManager$delegate;
  private final Lazy permissionManager$delegate;
  private final Lazy favoritesStore$delegate;
  private final Lazy counter$delegate;
  private final Lazy playlistManager$delegate;
  private final Lazy playlistPlayer$delegate;
  private final Lazy playlistViewManager$delegate;
  /**
   * Its initialiser combines a billing manager over the constructor's context, a fresh
   * DefaultPurchaseRepository and the shared Scheduler, so the first use of the store also builds
   * the Scheduler.
   */
  private final Lazy purchaseStore$delegate;
  private final Lazy ratingManager$delegate;
  /**
   * Also forced by the downloadAvailableManager initialiser, which reads it directly through
   * getAppConfig.
   */
  private final Lazy appConfig$delegate;
  private final Lazy navigationActions$delegate;
  private final Lazy contextObserver$delegate;
  private final Lazy searchHistory$delegate;
  /**
   * Holds app.search.SearchController; the app.library type with the same simple name lives in
   * librarySearchController, with its own holder and factory.
   */
  private final Lazy searchController$delegate;
  private final Lazy playlistSearchRepository$delegate;
  private final Lazy jalleRaManager$delegate;
  private final Lazy searchPlaylistRepository$delegate;
  private final Lazy sessionManager$delegate;
  private final Lazy storageExport$delegate;
  private final Lazy downloadLauncher$delegate;
  private final Lazy splashPolicy$delegate;
  private final Lazy stringManager$delegate;
  private final Lazy styleViewManager$delegate;
  /**
   * Built as a ConfigDownloadAvailableManager over this locator's AppConfig, so the two share one
   * config object.
   */
  private final Lazy downloadAvailableManager$delegate;
  private final Lazy timeFormatter$delegate;
  private final Lazy signatureProvider$delegate;
  private final Lazy hashCalculator$delegate;
  /**
   * Holds app.library.SearchController, a different type from the one in searchController, made by
   * SearchControllerFactory.
   */
  private final Lazy librarySearchController$delegate;
  private final Lazy storagePicker$delegate;
  private final Lazy textSender$delegate;
  private final Lazy suggestionSource$delegate;
  private final Lazy favoriteVisibility$delegate;
  /**
   * Holds the theme.ThemeManager built by ThemeProviderFactory.
   */
  private final Lazy themeManager$delegate;
  /**
   * Holds app.theme.ThemeManager, a different type with the same simple name, built by
   * ThemeManagerSupplier; the two holders are independent.
   */
  private final Lazy themeSelectionManager$delegate;
  /**
   * One Scheduler shared by the Accessor's getScheduler and the purchase store initialiser.
   */
  private final Lazy scheduler$delegate;
  private final Lazy imageCache$delegate;
  private final Lazy thumbnailManager$delegate;
  /**
   * Also returned by Accessor.getClock.
   */
  private final Lazy timeManager$delegate;
  private final Lazy toaster$delegate;
  private final Lazy playerState$delegate;
  /**
   * Also returned by Accessor.getSettings.
   */
  private final Lazy updateManager$delegate;
  private final Lazy urlOpenManager$delegate;
  private final Lazy versionManager$delegate;
  private final Lazy audioPlayer$delegate;
  private final Lazy videoMapper$delegate;
  private final Lazy youtubeMetadataLoader$delegate;
  /**
   * Its value is itself a Lazy: this holder caches the inner Lazy the player factory returns, and
   * when that inner Lazy makes its value is up to that Lazy.
   */
  private final Lazy youtubePlayerWebView$delegate;
  private final Lazy playlistImporter$delegate;
  private final Lazy youtubeProductManager$delegate;
  private final Lazy youtubeUrlManager$delegate;

  /**
   * Only Lazy holders are created here, so constructing the locator runs no service
   * initialisation. Services built from a shared factory capture this locator through local Lambda
   * classes; the rest use a stateless singleton Supplier or a lambda over the service's factory.
   */
  private ServiceLocator(Context context) {
    // install passes getApplicationContext() here; the constructor stores whatever it is given
    // without converting it.
    this.appContext = context;
    // A shared supplier object serves as the initialiser; LazyKt.lazy with no mode argument gives
    // a synchronized holder, so the supplier runs once on success even if two threads ask at the
    // same time, and if it throws the holder stays empty and the next request runs it again.
    this.appDependencies$delegate = LazyKt.lazy(AppDependenciesSupplier.INSTANCE);
    this.ixreNorProvider$delegate = LazyKt.lazy(IxreNorProviderSupplier.INSTANCE);
    // A lambda constructs the factory itself; the PlaylistsView and string provider initialisers
    // both read this holder, so they share the one factory.
    this.mainActivityManagerFactory$delegate = LazyKt.lazy(() -> new MainActivityManagerFactory());
    this.youtubePlayerFactory$delegate = LazyKt.lazy(YoutubePlayerFactorySupplier.INSTANCE);
    this.analyticsEventManager$delegate = LazyKt.lazy(AnalyticsEventManagerSupplier.INSTANCE);
    this.productUnlockReporter$delegate = LazyKt.lazy(ProductUnlockReporterSupplier.INSTANCE);
    this.installedPackages$delegate = LazyKt.lazy(InstalledPackagesSupplier.INSTANCE);
    this.assetReader$delegate = LazyKt.lazy(AssetReaderSupplier.INSTANCE);
    this.bottomBarVisibility$delegate = LazyKt.lazy(BottomBarVisibilitySupplier.INSTANCE);
    // A local class rather than a lambda over a factory, so invoke can reach this locator as
    // ServiceLocator.this and go through its other holders.
    final class EqualizerInit extends Lambda<Equalizer> implements Function0<Equalizer> {
      /**
       * Lambda takes the function's arity, and zero matches Function0's no-argument invoke.
       */
      EqualizerInit() {
        super(0);
      }

      @Override
      public final Equalizer invoke() {
        // Goes through the static bridge to the private getter, so the first Equalizer request
        // also builds AppDependencies; the player source returned is cached by equalizer$delegate,
        // so later requests skip getPlayerSource.
        return ServiceLocator.access$getAppDependencies(ServiceLocator.this).getPlayerSource();
      }
    }
    this.equalizer$delegate = LazyKt.lazy(new EqualizerInit());
    // The PlayerProvider is taken from AppDependencies, sharing that factory with the Equalizer.
    final class PlayerProviderInit extends Lambda<PlayerProvider> implements Function0<PlayerProvider> {
      PlayerProviderInit() {
        super(0);
      }

      @Override
      public final PlayerProvider invoke() {
        // Reads the same appDependencies holder as EqualizerInit, so the PlayerProvider and the
        // Equalizer come from one AppDependencies object.
        return ServiceLocator.access$getAppDependencies(ServiceLocator.this).getPlayerProvider();
      }
    }
    this.playerProvider$delegate = LazyKt.lazy(new PlayerProviderInit());
    this.mediaNotificationFactory$delegate = LazyKt.lazy(MediaNotificationFactorySupplier.INSTANCE);
    this.notificationActions$delegate = LazyKt.lazy(NotificationActionsSupplier.INSTANCE);
    this.audioVolumeManager$delegate = LazyKt.lazy(AudioVolumeManagerSupplier.INSTANCE);
    this.base64Manager$delegate = LazyKt.lazy(Base64ManagerSupplier.INSTANCE);
    // The factory gets the static accessor rather than this locator; once install has stored this
    // instance, the accessor leads back here, so the checker reaches the same shared services.
    this.capabilityChecker$delegate = LazyKt.lazy(() -> new CapabilityCheckerFactory(accessor).createChecker());
    // A new factory object is made inside the lambda and used for one create call; only its result
    // is kept in the holder.
    this.channelFavoriteManager$delegate = LazyKt.lazy(() -> new ChannelFavoriteManagerFactory().create());
    // Same one-shot factory pattern; the repository it returns is the one every later
    // getChannelRepository call sees.
    this.channelRepository$delegate = LazyKt.lazy(() -> new ChannelRepositoryProvider().createRepository());
    // ContextBridgeFactory also receives the accessor; its create result is stored as the
    // ColorManager.
    this.colorManager$delegate = LazyKt.lazy(() -> new ContextBridgeFactory(accessor).create());
    this.badgeCounter$delegate = LazyKt.lazy(BadgeCounterSupplier.INSTANCE);
    this.downloadManager$delegate = LazyKt.lazy(DownloadManagerSupplier.INSTANCE);
    this.talriBexDiscoverManager$delegate = LazyKt.lazy(TalriBexDiscoverManagerSupplier.INSTANCE);
    this.equalizerPercentManager$delegate = LazyKt.lazy(EqualizerPercentManagerSupplier.INSTANCE);
    this.favoriteManager$delegate = LazyKt.lazy(FavoriteManagerSupplier.INSTANCE);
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
    this.fileSizeFormatter$delegate = LazyKt.lazy(FileSizeFormatterSupplier.INSTANCE);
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
    this.errorCallback$delegate = LazyKt.lazy(ErrorCallbackSupplier.INSTANCE);
    this.fullVersionManager$delegate = LazyKt.lazy(FullVersionManagerSupplier.INSTANCE);
    // ResetManagerSupplier is the initialiser install triggers through getResetManager().init().
    this.resetManager$delegate = LazyKt.lazy(ResetManagerSupplier.INSTANCE);
    this.historyManager$delegate = LazyKt.lazy(HistoryManagerSupplier.INSTANCE);
    this.mainListProvider$delegate = LazyKt.lazy(MainListProviderSupplier.INSTANCE);
    // One-shot factory; createPlaylistSource runs once and the factory object is not kept.
    this.playlistSource$delegate = LazyKt.lazy(() -> new PlaylistSourceFactory().createPlaylistSource());
    this.visibilityController$delegate = LazyKt.lazy(() -> new VisibilityControllerFactory().create());
    // Reads the mainActivityManagerFactory holder through its bridge; together with
    // StringProviderInit below, this ties both services to one factory object.
    final class PlaylistsViewInit extends Lambda<PlaylistsView> implements Function0<PlaylistsView> {
      PlaylistsViewInit() {
        super(0);
      }

      @Override
      public final PlaylistsView invoke() {
        // The value from createMainActivityManager is kept as the PlaylistsView; every
        // getPlaylistsView call after the first returns it without touching the factory again.
        return ServiceLocator.access$getMainActivityManagerFactory(ServiceLocator.this).createMainActivityManager();
      }
    }
    this.playlistsView$delegate = LazyKt.lazy(new PlaylistsViewInit());
    this.moodManager$delegate = LazyKt.lazy(() -> new MoodPlaylistProviderFactory().create());
    this.musicSource$delegate = LazyKt.lazy(() -> new MusicSourceFactory().create());
    // createNavigator runs on a throwaway factory; the navigator is cached, the factory is not.
    this.sectionNavigator$delegate = LazyKt.lazy(() -> new SectionNavigatorFactory().createNavigator());
    this.showWhenLockedManager$delegate = LazyKt.lazy(() -> new ShowWhenLockedManagerFactory().create());
    final class StringProviderInit extends Lambda<MainActivityStringProvider> implements Function0<MainActivityStringProvider> {
      StringProviderInit() {
        super(0);
      }

      @Override
      public final MainActivityStringProvider invoke() {
        // Uses the same factory object as PlaylistsViewInit, so whichever runs first builds the
        // factory and the other reuses it.
        return ServiceLocator.access$getMainActivityManagerFactory(ServiceLocator.this).createStringProvider();
      }
    }
    this.mainActivityStringProvider$delegate = LazyKt.lazy(new StringProviderInit());
    this.styleProvider$delegate = LazyKt.lazy(StyleProviderSupplier.INSTANCE);
    this.moodViewManager$delegate = LazyKt.lazy(MoodViewManagerSupplier.INSTANCE);
    this.localMusicSource$delegate = LazyKt.lazy(LocalMusicSourceSupplier.INSTANCE);
    this.urlHandler$delegate = LazyKt.lazy(UrlHandlerSupplier.INSTANCE);
    this.musicRepository$delegate = LazyKt.lazy(MusicRepositorySupplier.INSTANCE);
    this.musicTrendRepository$delegate = LazyKt.lazy(MusicTrendRepositorySupplier.INSTANCE);
    this.musicVideoMetadataCache$delegate = LazyKt.lazy(MusicVideoMetadataCacheSupplier.INSTANCE);
    this.positionStore$delegate = LazyKt.lazy(PositionStoreSupplier.INSTANCE);
    // One-shot factory; the connection manager it creates is also what the Accessor's interface
    // override returns.
    this.networkConnectionManager$delegate = LazyKt.lazy(() -> new NetworkConnectionManagerFactory().create());
    this.httpClient$delegate = LazyKt.lazy(HttpClientSupplier.INSTANCE);
    this.onBoardingManager$delegate = LazyKt.lazy(OnBoardingManagerSupplier.INSTANCE);
    this.permissionManager$delegate = LazyKt.lazy(PermissionManagerSupplier.INSTANCE);
    this.favoritesStore$delegate = LazyKt.lazy(() -> new FavoritesStoreFactory().createFavoritesStore());
    this.counter$delegate = LazyKt.lazy(() -> new CounterFactory().create());
    this.playlistManager$delegate = LazyKt.lazy(() -> new PlaylistManagerFactory().create());
    // PlaybackControllerFactory's result is kept as the PlaylistPlayer.
    this.playlistPlayer$delegate = LazyKt.lazy(() -> new PlaybackControllerFactory().create());
    this.playlistViewManager$delegate = LazyKt.lazy(() -> new PlaylistViewManagerFactory().create());
    // The context is the constructor parameter, the application context when install is the
    // caller; accessor.getScheduler() runs when this initialiser runs, so the Scheduler holder is
    // forced first and the store shares that one Scheduler with every other user.
    this.purchaseStore$delegate = LazyKt.lazy(() -> new PlayStoreManager(new PlayBillingManager(context), new DefaultPurchaseRepository(), accessor.getScheduler()));
    this.ratingManager$delegate = LazyKt.lazy(() -> new RatingManagerFactory().create());
    // AppConfigFactory's config; also read directly by the downloadAvailableManager initialiser.
    this.appConfig$delegate = LazyKt.lazy(() -> new AppConfigFactory().createConfig());
    this.navigationActions$delegate = LazyKt.lazy(() -> new NavigatorFactory().create());
    // Written with its full name because the simple name ContextProvider in this file already
    // means the imported context.ContextProvider interface that the Accessor implements.
    this.contextObserver$delegate = LazyKt.lazy(() -> new app.context.ContextProvider(accessor).createObserver());
    this.searchHistory$delegate = LazyKt.lazy(SearchHistorySupplier.INSTANCE);
    this.searchController$delegate = LazyKt.lazy(SearchControllerSupplier.INSTANCE);
    this.playlistSearchRepository$delegate = LazyKt.lazy(PlaylistSearchRepositorySupplier.INSTANCE);
    // One-shot module; createJalleRaManager runs once and only its result is kept.
    this.jalleRaManager$delegate = LazyKt.lazy(() -> new JalleRaModule().createJalleRaManager());
    this.searchPlaylistRepository$delegate = LazyKt.lazy(SearchPlaylistRepositorySupplier.INSTANCE);
    this.sessionManager$delegate = LazyKt.lazy(() -> new SessionManagerFactory().create());
    this.storageExport$delegate = LazyKt.lazy(StorageExportSupplier.INSTANCE);
    this.downloadLauncher$delegate = LazyKt.lazy(DownloadLauncherSupplier.INSTANCE);
    this.splashPolicy$delegate = LazyKt.lazy(SplashPolicySupplier.INSTANCE);
    this.stringManager$delegate = LazyKt.lazy(StringManagerSupplier.INSTANCE);
    this.styleViewManager$delegate = LazyKt.lazy(() -> new StyleViewManagerFactory().create());
    // Calls getAppConfig on this locator, not through accessor, so it captures this and does not
    // go through the static instance; the AppConfig is built first if it has not been.
    this.downloadAvailableManager$delegate = LazyKt.lazy(() -> new ConfigDownloadAvailableManager(getAppConfig()));
    // Constructed directly, with no factory or dependencies.
    this.timeFormatter$delegate = LazyKt.lazy(() -> new DefaultTimeFormatter());
    // Uses the constructor parameter, the same object stored in appContext.
    this.signatureProvider$delegate = LazyKt.lazy(() -> new SignatureReader(context));
    // Constructed directly; the Accessor exposes it through an interface override.
    this.hashCalculator$delegate = LazyKt.lazy(() -> new HashCalculator());
    // The app.library SearchController; the simple name SearchController in this file refers to
    // app.search.SearchController.
    this.librarySearchController$delegate = LazyKt.lazy(() -> new SearchControllerFactory().createController());
    this.storagePicker$delegate = LazyKt.lazy(() -> new StoragePickerFactory().createPicker());
    // ClipboardRepository gets the accessor, and createClipboard's result is stored as the
    // TextSender.
    this.textSender$delegate = LazyKt.lazy(() -> new ClipboardRepository(accessor).createClipboard());
    // The one Accessor object fills both constructor arguments, since it implements several
    // provider interfaces at once.
    this.suggestionSource$delegate = LazyKt.lazy(() -> new SuggestionSourceProvider(accessor, accessor).createSuggestionSource());
    this.favoriteVisibility$delegate = LazyKt.lazy(() -> new FavoriteVisibilityProvider().create());
    this.themeManager$delegate = LazyKt.lazy(() -> new ThemeProviderFactory().create());
    // Holds app.theme.ThemeManager even though its supplier is named ThemeManagerSupplier, while
    // themeManager above holds theme.ThemeManager from ThemeProviderFactory.
    this.themeSelectionManager$delegate = LazyKt.lazy(ThemeManagerSupplier.INSTANCE);
    // HandlerFactory's Scheduler; the purchase store initialiser depends on it through accessor.
    this.scheduler$delegate = LazyKt.lazy(() -> new HandlerFactory().create());
    this.imageCache$delegate = LazyKt.lazy(() -> new ImageCacheFactory().create());
    this.thumbnailManager$delegate = LazyKt.lazy(() -> new ThumbnailUrlProviderFactory().create());
    // ClockFactory's clock, also returned by Accessor.getClock.
    this.timeManager$delegate = LazyKt.lazy(() -> new ClockFactory().createClock());
    // As with the suggestion source, the toaster factory gets the one Accessor for both arguments.
    this.toaster$delegate = LazyKt.lazy(() -> new ToasterFactory(accessor, accessor).create());
    this.playerState$delegate = LazyKt.lazy(() -> new PlayerStateFactory().create());
    this.updateManager$delegate = LazyKt.lazy(UpdateManagerSupplier.INSTANCE);
    this.urlOpenManager$delegate = LazyKt.lazy(UrlOpenManagerSupplier.INSTANCE);
    this.versionManager$delegate = LazyKt.lazy(VersionManagerSupplier.INSTANCE);
    // Reads the shared player factory holder; the web view holder below uses the same factory.
    final class AudioPlayerInit extends Lambda<AudioPlayer> implements Function0<AudioPlayer> {
      AudioPlayerInit() {
        super(0);
      }

      @Override
      public final AudioPlayer invoke() {
        // createPlayerManager's result is stored as the AudioPlayer and reused for every later
        // request.
        return ServiceLocator.access$getYoutubePlayerFactory(ServiceLocator.this).createPlayerManager();
      }
    }
    this.audioPlayer$delegate = LazyKt.lazy(new AudioPlayerInit());
    this.videoMapper$delegate = LazyKt.lazy(VideoMapperSupplier.INSTANCE);
    this.youtubeMetadataLoader$delegate = LazyKt.lazy(YoutubeMetadataLoaderSupplier.INSTANCE);
    // Its type is Function0 of a Lazy, so invoke returns a holder, not a view.
    final class YoutubePlayerWebViewInit extends Lambda<Lazy<? extends YoutubePlayerWebView>> implements Function0<Lazy<? extends YoutubePlayerWebView>> {
      YoutubePlayerWebViewInit() {
        super(0);
      }

      @Override
      public final Lazy<YoutubePlayerWebView> invoke() {
        // The outer holder keeps whatever Lazy createPlayerLazy returns, so every caller gets that
        // same inner Lazy and shares the value it produces.
        return ServiceLocator.access$getYoutubePlayerFactory(ServiceLocator.this).createPlayerLazy();
      }
    }
    this.youtubePlayerWebView$delegate = LazyKt.lazy(new YoutubePlayerWebViewInit());
    this.playlistImporter$delegate = LazyKt.lazy(PlaylistImporterSupplier.INSTANCE);
    this.youtubeProductManager$delegate = LazyKt.lazy(YoutubeProductManagerSupplier.INSTANCE);
    // createHelper runs on a throwaway factory; its helper becomes the URL manager every later
    // getter call returns.
    this.youtubeUrlManager$delegate = LazyKt.lazy(() -> new YoutubeUrlHelperFactory().createHelper());
  }

  /**
   * Public overload whose marker argument is ignored; install calls it with null, and it forwards
   * to the private constructor.
   */
  public /* synthetic */ ServiceLocator(Context context, DefaultConstructorMarker defaultConstructorMarker) {
    this(context);
  }

  /**
   * Static bridge: it takes the locator as an argument so that the Accessor, which holds no
   * locator reference, and the local initialiser classes can call a private getter. Every
   * access$get method below works this way and builds its service on first call.
   */
  public static final /* synthetic */ EqualizerPercentManager access$getEqualizerPercentManager(ServiceLocator serviceLocator) {
    return serviceLocator.getEqualizerPercentManager();
  }

  /**
   * First call runs the CapabilityCheckerFactory lambda; the cast is needed because the holder is
   * a raw Lazy, so an initialiser that returned another type would fail here with
   * ClassCastException.
   */
  private final CapabilityChecker getCapabilityChecker() {
    return (CapabilityChecker) this.capabilityChecker$delegate.getValue();
  }

  /**
   * The first call builds the Scheduler as well, because the purchase store initialiser asks the
   * accessor for it.
   */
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

  /**
   * Called only by FileExporterInit and MediaStoreInit.
   */
  public static final /* synthetic */ IxreNorProvider access$getIxreNorProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getIxreNorProvider();
  }

  /**
   * Called both through its bridge and directly by the downloadAvailableManager initialiser; both
   * paths read the one holder.
   */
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

  public static final /* synthetic */ FileExporter access$getFileExporter(ServiceLocator serviceLocator) {
    return serviceLocator.getFileExporter();
  }

  private final ContextObserver getContextObserver() {
    return (ContextObserver) this.contextObserver$delegate.getValue();
  }

  public static final /* synthetic */ ErrorCallback access$getErrorCallback(ServiceLocator serviceLocator) {
    return serviceLocator.getErrorCallback();
  }

  private final ColorManager getColorManager() {
    return (ColorManager) this.colorManager$delegate.getValue();
  }

  public static final /* synthetic */ FullVersionManager access$getFullVersionManager(ServiceLocator serviceLocator) {
    return serviceLocator.getFullVersionManager();
  }

  private final SearchHistory getSearchHistory() {
    return (SearchHistory) this.searchHistory$delegate.getValue();
  }

  /**
   * Every Accessor getter starts here; it returns null until install has stored a locator, and
   * checkNotNull then turns that null into NullPointerException.
   */
  public static final /* synthetic */ ServiceLocator access$getInstance$cp() {
    return instance;
  }

  public static final /* synthetic */ DownloadLauncher access$getDownloadLauncher(ServiceLocator serviceLocator) {
    return serviceLocator.getDownloadLauncher();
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

  private final PlaylistSearchRepository getPlaylistSearchRepository() {
    return (PlaylistSearchRepository) this.playlistSearchRepository$delegate.getValue();
  }

  private final JalleRaManager getJalleRaManager() {
    return (JalleRaManager) this.jalleRaManager$delegate.getValue();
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

  public static final /* synthetic */ DownloadAvailableManager access$getDownloadAvailableManager(ServiceLocator serviceLocator) {
    return serviceLocator.getDownloadAvailableManager();
  }

  public static final /* synthetic */ TimeFormatter access$getTimeFormatter(ServiceLocator serviceLocator) {
    return serviceLocator.getTimeFormatter();
  }

  public static final /* synthetic */ SignatureProvider access$getSignatureProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getSignatureProvider();
  }

  public static final /* synthetic */ HashCalculator access$getHashCalculator(ServiceLocator serviceLocator) {
    return serviceLocator.getHashCalculator();
  }

  public static final /* synthetic */ app.library.SearchController access$getLibrarySearchController(ServiceLocator serviceLocator) {
    return serviceLocator.getLibrarySearchController();
  }

  public static final /* synthetic */ StoragePicker access$getStoragePicker(ServiceLocator serviceLocator) {
    return serviceLocator.getStoragePicker();
  }

  public static final /* synthetic */ TextSender access$getTextSender(ServiceLocator serviceLocator) {
    return serviceLocator.getTextSender();
  }

  private final DownloadManager getDownloadManager() {
    return (DownloadManager) this.downloadManager$delegate.getValue();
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

  public static final /* synthetic */ app.theme.ThemeManager access$getThemeSelectionManager(ServiceLocator serviceLocator) {
    return serviceLocator.getThemeSelectionManager();
  }

  private final FavoriteManager getFavoriteManager() {
    return (FavoriteManager) this.favoriteManager$delegate.getValue();
  }

  public static final /* synthetic */ VisibilityController access$getVisibilityController(ServiceLocator serviceLocator) {
    return serviceLocator.getVisibilityController();
  }

  /**
   * Private and read only by the two initialisers that share the provider.
   */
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

  public static final /* synthetic */ ImageCache access$getImageCache(ServiceLocator serviceLocator) {
    return serviceLocator.getImageCache();
  }

  /**
   * The MediaStore initialiser builds the shared provider if the FileExporter has not already done
   * so.
   */
  private final MediaStore getMediaStore() {
    return (MediaStore) this.mediaStore$delegate.getValue();
  }

  /**
   * Mirror of getMediaStore over the same provider.
   */
  private final FileExporter getFileExporter() {
    return (FileExporter) this.fileExporter$delegate.getValue();
  }

  /**
   * Called only by PlaylistsViewInit and StringProviderInit.
   */
  public static final /* synthetic */ MainActivityManagerFactory access$getMainActivityManagerFactory(ServiceLocator serviceLocator) {
    return serviceLocator.getMainActivityManagerFactory();
  }

  public static final /* synthetic */ ThumbnailManager access$getThumbnailManager(ServiceLocator serviceLocator) {
    return serviceLocator.getThumbnailManager();
  }

  private final ErrorCallback getErrorCallback() {
    return (ErrorCallback) this.errorCallback$delegate.getValue();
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

  /**
   * install calls init on this value. If ResetManagerSupplier throws, the holder stays empty while
   * the instance remains stored, and the next call to this getter runs the supplier again.
   */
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

  private final StringManager getStringManager() {
    return (StringManager) this.stringManager$delegate.getValue();
  }

  public static final /* synthetic */ ShowWhenLockedManager access$getShowWhenLockedManager(ServiceLocator serviceLocator) {
    return serviceLocator.getShowWhenLockedManager();
  }

  private final HistoryManager getHistoryManager() {
    return (HistoryManager) this.historyManager$delegate.getValue();
  }

  private final StyleViewManager getStyleViewManager() {
    return (StyleViewManager) this.styleViewManager$delegate.getValue();
  }

  /**
   * The first call also builds the AppConfig that the manager wraps.
   */
  private final DownloadAvailableManager getDownloadAvailableManager() {
    return (DownloadAvailableManager) this.downloadAvailableManager$delegate.getValue();
  }

  private final TimeFormatter getTimeFormatter() {
    return (TimeFormatter) this.timeFormatter$delegate.getValue();
  }

  /**
   * Returns the SignatureReader built over the application context.
   */
  private final SignatureProvider getSignatureProvider() {
    return (SignatureProvider) this.signatureProvider$delegate.getValue();
  }

  private final HashCalculator getHashCalculator() {
    return (HashCalculator) this.hashCalculator$delegate.getValue();
  }

  /**
   * The app.library SearchController, distinct from the type getSearchController returns.
   */
  private final app.library.SearchController getLibrarySearchController() {
    return (app.library.SearchController) this.librarySearchController$delegate.getValue();
  }

  private final StoragePicker getStoragePicker() {
    return (StoragePicker) this.storagePicker$delegate.getValue();
  }

  private final TextSender getTextSender() {
    return (TextSender) this.textSender$delegate.getValue();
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

  /**
   * Returns the theme.ThemeManager.
   */
  private final ThemeManager getThemeManager() {
    return (ThemeManager) this.themeManager$delegate.getValue();
  }

  /**
   * Returns the app.theme.ThemeManager.
   */
  private final app.theme.ThemeManager getThemeSelectionManager() {
    return (app.theme.ThemeManager) this.themeSelectionManager$delegate.getValue();
  }

  public static final /* synthetic */ LocalMusicSource access$getLocalMusicSource(ServiceLocator serviceLocator) {
    return serviceLocator.getLocalMusicSource();
  }

  private final VisibilityController getVisibilityController() {
    return (VisibilityController) this.visibilityController$delegate.getValue();
  }

  public static final /* synthetic */ AnalyticsEventManager access$getAnalyticsEventManager(ServiceLocator serviceLocator) {
    return serviceLocator.getAnalyticsEventManager();
  }

  public static final /* synthetic */ UrlHandler access$getUrlHandler(ServiceLocator serviceLocator) {
    return serviceLocator.getUrlHandler();
  }

  /**
   * Built by the shared main-activity factory; the first call builds that factory if the string
   * provider has not.
   */
  private final PlaylistsView getPlaylistsView() {
    return (PlaylistsView) this.playlistsView$delegate.getValue();
  }

  /**
   * Also read, through accessor, by the purchase store initialiser.
   */
  private final Scheduler getScheduler() {
    return (Scheduler) this.scheduler$delegate.getValue();
  }

  public static final /* synthetic */ ProductUnlockReporter access$getProductUnlockReporter(ServiceLocator serviceLocator) {
    return serviceLocator.getProductUnlockReporter();
  }

  public static final /* synthetic */ MusicRepository access$getMusicRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getMusicRepository();
  }

  private final ImageCache getImageCache() {
    return (ImageCache) this.imageCache$delegate.getValue();
  }

  public static final /* synthetic */ PurchaseStore access$getPurchaseStore(ServiceLocator serviceLocator) {
    return serviceLocator.getPurchaseStore();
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

  /**
   * Returns the factory shared by the PlaylistsView and the string provider.
   */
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

  /**
   * The clock that Accessor.getTimeManager and getClock both return.
   */
  private final TimeManager getTimeManager() {
    return (TimeManager) this.timeManager$delegate.getValue();
  }

  public static final /* synthetic */ BottomBarVisibility access$getBottomBarVisibility(ServiceLocator serviceLocator) {
    return serviceLocator.getBottomBarVisibility();
  }

  public static final /* synthetic */ PositionStore access$getPositionStore(ServiceLocator serviceLocator) {
    return serviceLocator.getPositionStore();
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

  /**
   * Called by AudioPlayerInit and YoutubePlayerWebViewInit.
   */
  public static final /* synthetic */ YoutubePlayerFactory access$getYoutubePlayerFactory(ServiceLocator serviceLocator) {
    return serviceLocator.getYoutubePlayerFactory();
  }

  private final ShowWhenLockedManager getShowWhenLockedManager() {
    return (ShowWhenLockedManager) this.showWhenLockedManager$delegate.getValue();
  }

  public static final /* synthetic */ PlayerProvider access$getPlayerProvider(ServiceLocator serviceLocator) {
    return serviceLocator.getPlayerProvider();
  }

  public static final /* synthetic */ HttpClient access$getHttpClient(ServiceLocator serviceLocator) {
    return serviceLocator.getHttpClient();
  }

  /**
   * Returns the cached inner Lazy, not a view; the raw return type drops the element type.
   */
  public static final /* synthetic */ Lazy access$getYoutubePlayerWebView(ServiceLocator serviceLocator) {
    return serviceLocator.getYoutubePlayerWebView();
  }

  /**
   * Shares its factory with getPlaylistsView.
   */
  private final MainActivityStringProvider getMainActivityStringProvider() {
    return (MainActivityStringProvider) this.mainActivityStringProvider$delegate.getValue();
  }

  /**
   * Also returned by Accessor.getSettings.
   */
  private final UpdateManager getUpdateManager() {
    return (UpdateManager) this.updateManager$delegate.getValue();
  }

  /**
   * Called by EqualizerInit and PlayerProviderInit.
   */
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

  public static final /* synthetic */ AudioVolumeManager access$getAudioVolumeManager(ServiceLocator serviceLocator) {
    return serviceLocator.getAudioVolumeManager();
  }

  public static final /* synthetic */ Counter access$getCounter(ServiceLocator serviceLocator) {
    return serviceLocator.getCounter();
  }

  private final UrlHandler getUrlHandler() {
    return (UrlHandler) this.urlHandler$delegate.getValue();
  }

  public static final /* synthetic */ Base64Manager access$getBase64Manager(ServiceLocator serviceLocator) {
    return serviceLocator.getBase64Manager();
  }

  public static final /* synthetic */ PlaylistManager access$getPlaylistManager(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistManager();
  }

  /**
   * Only install writes here, and only while the field is still null.
   */
  public static final /* synthetic */ void access$setInstance$cp(ServiceLocator serviceLocator) {
    instance = serviceLocator;
  }

  private final MusicRepository getMusicRepository() {
    return (MusicRepository) this.musicRepository$delegate.getValue();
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

  /**
   * Built by the shared player factory; the first call builds that factory if the web view holder
   * has not.
   */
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

  private final InstalledPackages getInstalledPackages() {
    return (InstalledPackages) this.installedPackages$delegate.getValue();
  }

  private final PositionStore getPositionStore() {
    return (PositionStore) this.positionStore$delegate.getValue();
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

  public static final /* synthetic */ AppConfig access$getAppConfig(ServiceLocator serviceLocator) {
    return serviceLocator.getAppConfig();
  }

  private final BottomBarVisibility getBottomBarVisibility() {
    return (BottomBarVisibility) this.bottomBarVisibility$delegate.getValue();
  }

  /**
   * Private factory holder; the Accessor offers no method for it.
   */
  private final YoutubePlayerFactory getYoutubePlayerFactory() {
    return (YoutubePlayerFactory) this.youtubePlayerFactory$delegate.getValue();
  }

  public static final /* synthetic */ ColorManager access$getColorManager(ServiceLocator serviceLocator) {
    return serviceLocator.getColorManager();
  }

  public static final /* synthetic */ NavigationActions access$getNavigationActions(ServiceLocator serviceLocator) {
    return serviceLocator.getNavigationActions();
  }

  /**
   * The player source taken from AppDependencies, typed here as the Equalizer.
   */
  private final Equalizer getEqualizer() {
    return (Equalizer) this.equalizer$delegate.getValue();
  }

  /**
   * Also handed out by Accessor.build.
   */
  private final HttpClient getHttpClient() {
    return (HttpClient) this.httpClient$delegate.getValue();
  }

  /**
   * The raw cast keeps the inner Lazy as it is; its value is made only when a caller reads it.
   */
  private final Lazy<YoutubePlayerWebView> getYoutubePlayerWebView() {
    return (Lazy) this.youtubePlayerWebView$delegate.getValue();
  }

  /**
   * Reads the plain field; the context is set in the constructor and needs no holder.
   */
  public static final /* synthetic */ Context access$getAppContext$p(ServiceLocator serviceLocator) {
    return serviceLocator.appContext;
  }

  public static final /* synthetic */ ContextObserver access$getContextObserver(ServiceLocator serviceLocator) {
    return serviceLocator.getContextObserver();
  }

  private final OnBoardingManager getOnBoardingManager() {
    return (OnBoardingManager) this.onBoardingManager$delegate.getValue();
  }

  private final PlaylistImporter getPlaylistImporter() {
    return (PlaylistImporter) this.playlistImporter$delegate.getValue();
  }

  /**
   * Comes from the same AppDependencies object as getEqualizer.
   */
  private final PlayerProvider getPlayerProvider() {
    return (PlayerProvider) this.playerProvider$delegate.getValue();
  }

  private final PermissionManager getPermissionManager() {
    return (PermissionManager) this.permissionManager$delegate.getValue();
  }

  private final YoutubeProductManager getYoutubeProductManager() {
    return (YoutubeProductManager) this.youtubeProductManager$delegate.getValue();
  }

  public static final /* synthetic */ SearchHistory access$getSearchHistory(ServiceLocator serviceLocator) {
    return serviceLocator.getSearchHistory();
  }

  /**
   * Shared holder behind the Equalizer and the PlayerProvider.
   */
  private final AppDependencies getAppDependencies() {
    return (AppDependencies) this.appDependencies$delegate.getValue();
  }

  private final FavoritesStore getFavoritesStore() {
    return (FavoritesStore) this.favoritesStore$delegate.getValue();
  }

  private final YoutubeUrlManager getYoutubeUrlManager() {
    return (YoutubeUrlManager) this.youtubeUrlManager$delegate.getValue();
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

  public static final /* synthetic */ BadgeCounter access$getBadgeCounter(ServiceLocator serviceLocator) {
    return serviceLocator.getBadgeCounter();
  }

  public static final /* synthetic */ PlaylistSearchRepository access$getPlaylistSearchRepository(ServiceLocator serviceLocator) {
    return serviceLocator.getPlaylistSearchRepository();
  }

  public static final /* synthetic */ JalleRaManager access$getJalleRaManager(ServiceLocator serviceLocator) {
    return serviceLocator.getJalleRaManager();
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

  private final Base64Manager getBase64Manager() {
    return (Base64Manager) this.base64Manager$delegate.getValue();
  }

  private final PlaylistViewManager getPlaylistViewManager() {
    return (PlaylistViewManager) this.playlistViewManager$delegate.getValue();
  }

  /**
   * Holds no fields: every getter looks up the static instance on each call, so the single static
   * accessor serves the whole process. It implements the provider interfaces listed here and is
   * the object the constructor's factories receive.
   */
  public static final class Accessor implements Base64Provider, ContextProvider, HashProvider, SecurityProvider, NetworkConnectionProvider, ClientFactory, HandlerProvider, TimeProvider, ToasterProvider, SettingsProvider, VersionProvider {
    /**
     * Reached only through the marker overload below, which the static accessor field uses.
     */
    private Accessor() {
    }

    /**
     * The marker is ignored; the field initialiser passes null.
     */
    public /* synthetic */ Accessor(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * The pattern every getter in this class follows: read the stored locator, let
     * Intrinsics.checkNotNull throw NullPointerException if install has not run, then call the
     * bridge, which builds the SessionManager on the first request.
     */
    public final SessionManager getSessionManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSessionManager(serviceLocatorInstance);
    }

    /**
     * Returns the ColorManager that ContextBridgeFactory built around this same accessor.
     */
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

    /**
     * The first call builds the AppConfig too, since the manager wraps it.
     */
    public final DownloadAvailableManager getDownloadAvailableManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getDownloadAvailableManager(serviceLocatorInstance);
    }

    public final TimeFormatter getTimeFormatter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getTimeFormatter(serviceLocatorInstance);
    }

    /**
     * Marked as an override of one of the provider interfaces, so code holding only that interface
     * reaches the same SignatureReader as everything else.
     */
    @Override
    public final SignatureProvider getSignatureProvider() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getSignatureProvider(serviceLocatorInstance);
    }

    /**
     * Interface override as well; the HashCalculator behind it is constructed directly with no
     * arguments.
     */
    @Override
    public final HashCalculator getHashCalculator() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getHashCalculator(serviceLocatorInstance);
    }

    /**
     * Returns app.library.SearchController; getSearchController further down returns the
     * app.search type.
     */
    public final app.library.SearchController getLibrarySearchController() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getLibrarySearchController(serviceLocatorInstance);
    }

    public final StoragePicker getStoragePicker() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getStoragePicker(serviceLocatorInstance);
    }

    public final TextSender getTextSender() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getTextSender(serviceLocatorInstance);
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

    /**
     * The suggestion source was given this accessor for both factory arguments.
     */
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

    /**
     * Asking for either the MediaStore or the FileExporter builds their shared provider; asking
     * for the other later reuses it.
     */
    public final MediaStore getMediaStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMediaStore(serviceLocatorInstance);
    }

    public final FileExporter getFileExporter() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getFileExporter(serviceLocatorInstance);
    }

    /**
     * theme.ThemeManager, from ThemeProviderFactory.
     */
    public final ThemeManager getThemeManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getThemeManager(serviceLocatorInstance);
    }

    /**
     * The stored theme choice (one shared store); getThemeManager maps it to the Theme to draw.
     */
    public final app.theme.ThemeManager getThemeSelectionManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getThemeSelectionManager(serviceLocatorInstance);
    }

    public ErrorCallback getErrorCallback() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getErrorCallback(serviceLocatorInstance);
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

    /**
     * Built through the shared main-activity factory, like getMainActivityStringProvider.
     */
    public final PlaylistsView getPlaylistsView() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPlaylistsView(serviceLocatorInstance);
    }

    /**
     * Built through the shared player factory, like getYoutubePlayerWebView.
     */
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
     * Each call returns the same inner Lazy, so every caller shares the one web view that Lazy
     * yields once read.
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

    /**
     * Not final, and reused by build below.
     */
    public HttpClient getHttpClient() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getHttpClient(serviceLocatorInstance);
    }

    /**
     * ClientFactory, SettingsProvider and TimeProvider views of the locator: each hands out the
     * shared service of the getter it calls.
     */
    @Override
    public HttpClient build() {
      // Despite the name, returns the one shared client each time rather than a new one, and
      // throws NullPointerException before install just as getHttpClient does.
      return getHttpClient();
    }

    @Override
    public UpdateManager getSettings() {
      // Returns the shared UpdateManager under the settings name.
      return getUpdateManager();
    }

    @Override
    public TimeManager getClock() {
      // Returns the same clock as getTimeManager.
      return getTimeManager();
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

    /**
     * Interface override; the value comes from VersionManagerSupplier on first use.
     */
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
     * Returns the stored application context, not a lazy service; before install it throws
     * NullPointerException like the other getters.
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

    /**
     * Shares its clock with getClock.
     */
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
      // A repeat call returns here whatever context it carries, so the first install's locator and
      // context stay in place.
      if (ServiceLocator.access$getInstance$cp() != null) {
        return;
      }
      // The application context, not the one passed in, is kept, so the static field never holds
      // an Activity or Service.
      Context applicationContext = context.getApplicationContext();
      // The instance is published before ResetManager.init runs, so init can already reach other
      // services through accessor.
      ServiceLocator.access$setInstance$cp(new ServiceLocator(applicationContext, null));
      // Reads the just-stored instance back through the bridge and checks it, rather than keeping
      // it in a local.
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      // Forces the ResetManager holder, the only service install itself builds; every other holder
      // stays empty until its first getter call.
      ServiceLocator.access$getResetManager(serviceLocatorInstance).init();
    }

    public final MusicRepository getMusicRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getMusicRepository(serviceLocatorInstance);
    }

    /**
     * Interface override; the Toaster was built by ToasterFactory with this accessor in both
     * arguments.
     */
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

    /**
     * Shares its value with getSettings.
     */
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

    /**
     * Interface override returning the Scheduler that the purchase store also uses.
     */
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

    public final OnBoardingManager getOnBoardingManager() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getOnBoardingManager(serviceLocatorInstance);
    }

    /**
     * Interface override for the shared Base64Manager built by its supplier.
     */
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

    /**
     * Interface override; the manager comes from a one-shot NetworkConnectionManagerFactory.
     */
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

    /**
     * The first call also builds the Scheduler, which the store takes when it is constructed.
     */
    public final PurchaseStore getPurchaseStore() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getPurchaseStore(serviceLocatorInstance);
    }

    public final BottomBarVisibility getBottomBarVisibility() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getBottomBarVisibility(serviceLocatorInstance);
    }

    /**
     * The first of getEqualizer and getPlayerProvider to run builds the AppDependencies object
     * both read.
     */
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

    /**
     * Also read directly by the DownloadAvailableManager initialiser, so both see one config.
     */
    public final AppConfig getAppConfig() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getAppConfig(serviceLocatorInstance);
    }

    /**
     * Reads the same AppDependencies object as getEqualizer.
     */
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

    /**
     * The observer was built by app.context.ContextProvider around this accessor.
     */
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

    /**
     * The checker was built by a factory given this same accessor.
     */
    public CapabilityChecker getCapabilityChecker() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getCapabilityChecker(serviceLocatorInstance);
    }

    /**
     * Returns app.search.SearchController, unrelated to the type getLibrarySearchController
     * returns.
     */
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

    /**
     * Like every getter here, builds its service on the first call and returns the cached one
     * after.
     */
    public final ChannelRepository getChannelRepository() {
      ServiceLocator serviceLocatorInstance = ServiceLocator.access$getInstance$cp();
      Intrinsics.checkNotNull(serviceLocatorInstance);
      return ServiceLocator.access$getChannelRepository(serviceLocatorInstance);
    }
  }
}
