/*
 * Builds and caches the audio object graph: the list of player slots, a router over them, the
 * player and its provider, the effects controller that gathers the slots' equalizers, and a
 * service launcher. Each piece sits behind a kotlin Lazy, so it is built on first access and
 * reused after that. Pieces built later pull earlier ones through those Lazy fields: the effects
 * controller and the router both read the slot list, and the provider reads the router. Building
 * the provider also creates the player at once and attaches three listeners that start or stop the
 * launcher on prepare, playlist and queue playback events.
 */
package app.audio3;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalnelia.android.apps.music.media_control.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.List;

import app.audio.api.Equalizer;
import app.audio.api.Playlist;
import app.audio.slot.AudioPlayer;
import app.audio.slot.MediaButtonControllerFactory;
import app.factory.ServiceLocator;
import app.player.AppPlayerSlot;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import player2.ServiceLauncher;
import player2.ServiceLauncherFactory;

public final class AppDependencies {

    /**
     * Static forwarders called by the nested lazy initializers below; each calls the matching
     * private build method, so that work runs once per Lazy.
     */
    public static final AudioEffectsController providePlayerSource(
            AppDependencies appDependencies
    ) {
        return appDependencies.buildPlayerSource();
    }

    public static final PlayerProvider providePlayerProvider(
            AppDependencies appDependencies
    ) {
        return appDependencies.buildPlayerProvider();
    }

    public static final AudioPlayer provideMainPlayerSlot(
            AppDependencies appDependencies
    ) {
        return appDependencies.buildMainPlayerSlot();
    }

    public static final List providePlayerSlots(
            AppDependencies appDependencies
    ) {
        return appDependencies.buildPlayerSlots();
    }

    public static final ServiceLauncher provideRemoteControl(
            AppDependencies appDependencies
    ) {
        return appDependencies.buildRemoteControl();
    }

    /**
     * Accessors for the listener classes. They go through the Lazy, so the first call builds the
     * object and later calls return the cached one.
     */
    public static final AudioEffectsController getPlayerSourceOf(AppDependencies appDependencies) {
        return appDependencies.getPlayerSourceLazyValue();
    }

    public static final ServiceLauncher getRemoteControlOf(AppDependencies appDependencies) {
        return appDependencies.getRemoteControlLazy();
    }

    private final Context getContextLazy() {
        final Lazy<Context> lazy = appContext;
        return lazy.getValue();
    }

    /**
     * Each Lazy runs its initializer on the first getValue and caches the result. None is read
     * during construction, so the order of assignments in the constructor has no effect.
     */
    private final Lazy appContext;
    private final Lazy remoteControlLazy;
    private final Lazy playerProviderLazy;
    private final Lazy mainPlayerSlotLazy;
    private final Lazy playerSlotsLazy;
    private final Lazy playerSourceLazy;

    public AppDependencies() {
        playerSourceLazy = LazyKt.lazy(new PlayerSourceProvider());
        playerSlotsLazy = LazyKt.lazy(new PlayerSlotsProvider());
        mainPlayerSlotLazy = LazyKt.lazy(new MainPlayerSlotProvider());
        playerProviderLazy = LazyKt.lazy(new PlayerProviderProvider());
        remoteControlLazy = LazyKt.lazy(new RemoteControlProvider());
        appContext = LazyKt.lazy(ContextProvider.instance);
    }

    private final AudioPlayer getMainPlayerSlotLazyValue() {
        final Lazy<AudioPlayer> lazy = mainPlayerSlotLazy;
        return lazy.getValue();
    }

    private final ServiceLauncher getRemoteControlLazy() {
        final Lazy<ServiceLauncher> lazy = remoteControlLazy;
        return lazy.getValue();
    }

    private final List<AudioPlayer> getPlayerSlotsLazyValue() {
        final Lazy<List<AudioPlayer>> lazy = playerSlotsLazy;
        return lazy.getValue();
    }

    private final AudioEffectsController getPlayerSourceLazyValue() {
        final Lazy<AudioEffectsController> lazy = playerSourceLazy;
        return lazy.getValue();
    }

    private final PlayerProvider getPlayerProviderLazyValue() {
        final Lazy<PlayerProvider> lazy = playerProviderLazy;
        return lazy.getValue();
    }

    /**
     * Collects the equalizer of each slot in list order and skips slots that return null: slots
     * yielding [e1, null, e3] give the controller [e1, e3]. Reading the slot list here builds the
     * slots if nothing has built them yet.
     */
    private final AudioEffectsController buildPlayerSource() {
        final List<AudioPlayer> playerOneSlotList = getPlayerSlotsLazyValue();
        ArrayList equalizers = new ArrayList();
        for (AudioPlayer slot : playerOneSlotList) {
            Equalizer equalizer = slot.getEqualizer();
            if (equalizer == null) {
                continue;
            }
            equalizers.add(equalizer);
        }
        return new AudioEffectsController(equalizers, getEffectPreferences());
    }

    /**
     * Effect settings live in their own private preferences file. It is reached through the
     * service locator's context on every call, not through the cached context Lazy.
     */
    private SharedPreferences getEffectPreferences() {
        SharedPreferences sharedPreferences = ServiceLocator.accessor
                .getContext()
                .getSharedPreferences("AudioPlayerEffectProcessor", Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /**
     * Calling getPlayer here builds the player right away through the provider's own Lazy, so the
     * listeners are attached before any caller receives the provider.
     */
    private final PlayerProvider buildPlayerProvider() {
        final app.audio.api.PlaybackParameters parameters = buildPlayerParameters();
        final PlayerProvider playerProvider = new LazyPlayerProvider(
                getMainPlayerSlotLazyValue(),
                parameters
        );
        Player player = playerProvider.getPlayer();
        ResumeOnPrepareListener resumeOnPrepareListener = buildResumeListener(player);
        ResumeOrStopListener resumeOrStopListener = buildQueueListener(player);
        Playlist.PlaybackEventListener playbackEventListener = buildPlayerListener();
        // The prepare and playlist-change listeners receive this object and use it to reach the
        // launcher. The queue listener starts the launcher on each playback event.
        player.addPrepareListener(resumeOnPrepareListener);
        player.addPlaylistChangeListener(resumeOrStopListener);
        player.getQueue().addPlaybackListener(playbackEventListener);
        return playerProvider;
    }

    /**
     * The router picks among the slots per URL. Setting MEDIA usage on the router forwards it to
     * each slot.
     */
    private final AudioPlayer buildMainPlayerSlot() {
        final AudioPlayer audioPlayer = new PlayerSlotRouter(getPlayerSlotsLazyValue());
        audioPlayer.setUsage(AudioPlayer.Usage.MEDIA);
        return audioPlayer;
    }

    /**
     * Order matters. The router hands a URL to the first slot whose handlesUrl accepts it, so the
     * caching media-button slot is tried first, then the app slot, then the service locator's
     * player.
     */
    private final List<AudioPlayer> buildPlayerSlots() {
        final AudioPlayer audioPlayerOneSlot = buildMediaPlayerSlot();
        final AudioPlayer appAudioPlayerSlot = new AppPlayerSlot(getContextLazy()).create();
        final AudioPlayer audioPlayerOneSlotStorageSource = ServiceLocator.accessor.getAudioPlayer();
        return CollectionsKt.listOf(
                audioPlayerOneSlot,
                appAudioPlayerSlot,
                audioPlayerOneSlotStorageSource
        );
    }

    private final app.audio.api.PlaybackParameters buildPlayerParameters() {
        final SharedPreferences sharedPreferences = getPlayerPreferences();
        return new PersistedPlaybackSettings(sharedPreferences);
    }

    /**
     * Playback parameters are persisted in a separate private preferences file, read through the
     * cached context.
     */
    private SharedPreferences getPlayerPreferences() {
        SharedPreferences sharedPreferences = getContextLazy()
                .getSharedPreferences(
                        "PlayerParameters",
                        Context.MODE_PRIVATE
                );
        return sharedPreferences;
    }

    private final ServiceLauncher buildRemoteControl() {
        return new ServiceLauncherFactory().createLauncher();
    }

    private final Playlist.PlaybackEventListener buildPlayerListener() {
        return new Playlist.PlaybackEventListener() {
            @Override
            public void onPlaybackEvent() {
                getRemoteControlOf(AppDependencies.this).start();
            }
        };
    }

    /**
     * The media-button component points at the receiver class in this context. The controller is
     * wrapped so that URLs with a downloaded copy play from the local file.
     */
    private final AudioPlayer buildMediaPlayerSlot() {
        final MediaButtonControllerFactory playerFactory = new MediaButtonControllerFactory(
                ServiceLocator.accessor,
                new ComponentName(getContextLazy(), MediaButtonReceiver.class)
        );
        final AudioPlayer audioPlayerOneSlot = playerFactory.createController(false);
        audioPlayerOneSlot.setUsage(AudioPlayer.Usage.MEDIA);
        return new CachedPlayerSlot(
                audioPlayerOneSlot,
                ServiceLocator.accessor.getDownloadManager(),
                ServiceLocator.accessor.getYoutubeUrlManager()
        );
    }

    /**
     * Both listeners keep this object and fetch the launcher lazily when they fire.
     */
    private final ResumeOnPrepareListener buildResumeListener(final Player player) {
        return new ResumeOnPrepareListener(player, this);
    }

    private final ResumeOrStopListener buildQueueListener(final Player player) {
        return new ResumeOrStopListener(player, this);
    }

    /**
     * Returns a completion listener that makes the effects controller load, building the
     * controller on first use. This class does not register the listener itself.
     */
    public final Player.CompletionListener createPauseListener() {
        return new Player.CompletionListener() {
            @Override
            public void onCompleted() {
                getPlayerSourceOf(AppDependencies.this).ensureLoaded();
            }
        };
    }

    /**
     * Exposes the effects controller through its Equalizer type.
     */
    public final Equalizer getPlayerSource() {
        return getPlayerSourceLazyValue();
    }

    public final PlayerProvider getPlayerProvider() {
        return getPlayerProviderLazyValue();
    }

    /**
     * The nested classes adapt each build method to kotlin's Function0 so it can serve as a Lazy
     * initializer; super(0) gives the lambda arity zero.
     */
    protected final class PlayerSourceProvider extends Lambda<AudioEffectsController>
            implements Function0<AudioEffectsController> {

        @Override
        public final AudioEffectsController invoke() {
            return AppDependencies.providePlayerSource(AppDependencies.this);
        }

        PlayerSourceProvider() {
            super(0);
        }
    }

    protected final class PlayerSlotsProvider extends Lambda<List<? extends AudioPlayer>>
            implements Function0<List<? extends AudioPlayer>> {

        @Override
        public final List<AudioPlayer> invoke() {
            return AppDependencies.providePlayerSlots(AppDependencies.this);
        }

        PlayerSlotsProvider() {
            super(0);
        }
    }

    protected final class MainPlayerSlotProvider extends Lambda<AudioPlayer>
            implements Function0<AudioPlayer> {

        @Override
        public final AudioPlayer invoke() {
            return AppDependencies.provideMainPlayerSlot(AppDependencies.this);
        }

        MainPlayerSlotProvider() {
            super(0);
        }
    }

    protected final class PlayerProviderProvider extends Lambda<PlayerProvider>
            implements Function0<PlayerProvider> {

        @Override
        public final PlayerProvider invoke() {
            return AppDependencies.providePlayerProvider(AppDependencies.this);
        }

        PlayerProviderProvider() {
            super(0);
        }
    }

    protected final class RemoteControlProvider extends Lambda<ServiceLauncher>
            implements Function0<ServiceLauncher> {

        @Override
        public final ServiceLauncher invoke() {
            return AppDependencies.provideRemoteControl(AppDependencies.this);
        }

        RemoteControlProvider() {
            super(0);
        }
    }
}
