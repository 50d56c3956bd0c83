/*
 * Declares a one-way flag: it starts false and markDiscovered only ever sets it.
 */
package talribex;

/**
 * Remembers whether the user has already seen the download-limit top row ("TalriBex").
 */
public interface TalriBexDiscoverManager {

    boolean isDiscovered();

    /**
     * Stored for good: later launches report the row as discovered.
     */
    void markDiscovered();
}
