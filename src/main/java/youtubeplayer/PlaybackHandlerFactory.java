package youtubeplayer;

import ej.a_2;

import fj.s_2;

import thread.handler.HandlerFactory;
import thread.handler.Scheduler;

/**
 * Serves as the initializer for PlaybackState's lazily made scheduler.
 */
final class PlaybackHandlerFactory extends s_2<Scheduler> implements a_2<Scheduler> {

    public static final PlaybackHandlerFactory instance = new PlaybackHandlerFactory();

    PlaybackHandlerFactory() {
        super(0);
    }

    // Builds the scheduler on first access of the lazy value
    @Override
    public final Scheduler d() {
        // Every call makes a new scheduler, so a single instance comes only from the lazy holder
        // calling this once.
        return new HandlerFactory().create();
    }
}
