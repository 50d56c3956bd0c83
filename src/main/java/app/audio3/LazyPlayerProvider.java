/*
 * Supplies one Player, built on the first getPlayer call and returned again on every later call.
 * It is built from the given slot and playback parameters together with a fresh play queue over
 * that slot. The kotlin Lazy holds the instance; PlayerCreator is its initializer and reaches the
 * private factory through the static getPlayerOf.
 */
package app.audio3;

import app.audio.slot.AudioPlayer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyPlayerProvider implements PlayerProvider {

    public static final Player getPlayerOf(LazyPlayerProvider lazyPlayerProvider) {
        return lazyPlayerProvider.createPlayer();
    }

    private final Lazy player;
    private final AudioPlayer playerOneSlot;
    private final app.audio.api.PlaybackParameters playerParameters;

    public LazyPlayerProvider(
            AudioPlayer playerOneSlot,
            app.audio.api.PlaybackParameters playerParameters
    ) {
        this.playerOneSlot = playerOneSlot;
        this.playerParameters = playerParameters;
        this.player = LazyKt.lazy(new PlayerCreator());
    }

    private final Player createPlayer() {
        final DefaultPlayQueue queue = createQueue(playerParameters);
        return new DefaultPlayer(playerParameters, queue, playerOneSlot);
    }

    /**
     * The queue receives the same slot and parameters as the player.
     */
    private final DefaultPlayQueue createQueue(app.audio.api.PlaybackParameters parameters) {
        return new DefaultPlayQueue(playerOneSlot, parameters);
    }

    private final Player getPlayerLazy() {
        final Lazy lazy = player;
        return (Player) lazy.getValue();
    }

    @Override
    public Player getPlayer() {
        return getPlayerLazy();
    }

    protected final class PlayerCreator extends Lambda<Player>
            implements Function0<Player> {

        @Override
        public final Player invoke() {
            return getPlayerOf(LazyPlayerProvider.this);
        }

        PlayerCreator() {
            super(0);
        }
    }
}
