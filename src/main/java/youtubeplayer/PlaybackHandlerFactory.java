/*
 * Gives the lazy scheduler property a zero-argument Kotlin function, shared through one singleton,
 * that builds a new HandlerFactory scheduler when first asked.
 */
package youtubeplayer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import thread.handler.HandlerFactory;
import thread.handler.Scheduler;

final class PlaybackHandlerFactory extends Lambda<Scheduler> implements Function0<Scheduler> {

    public static final PlaybackHandlerFactory instance = new PlaybackHandlerFactory();

    PlaybackHandlerFactory() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    // Builds the scheduler on first access of the lazy value
    @Override
    public final Scheduler invoke() {
        return new HandlerFactory().create();
    }
}
