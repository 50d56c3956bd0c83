package thread.handler;

/**
 * Supplies the scheduler that callers should post their work to.
 */
public interface HandlerProvider {

    // <editor-fold desc="Getters">

    Scheduler getScheduler();

    // </editor-fold desc="Getters">
}
