package upload;

/**
 * Counts the app's sessions, one per process (a "JVM session"), across launches.
 */
public interface SessionManager {

    /**
     * The number of earlier sessions recorded before this process started: 0 on the first launch,
     * 1 on the second, and so on. The value stays the same for the whole process.
     */
    int getSessionCount();

    /**
     * Closes the bookkeeping of the current session: it is recorded so that the next process
     * counts it as an earlier session. The main screen calls this on each fresh start; only the
     * first call of a process records anything, and the count this process sees is unchanged.
     */
    void clear();
}
