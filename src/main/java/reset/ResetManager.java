package reset;

/**
 * Clears the user's stored data on request.
 */
public interface ResetManager {

    /**
     * Start-up hook, run once by ServiceLocator.install right after the locator is created. It
     * wipes nothing: user data is cleared only by an explicit {@link #clearAll()} call.
     */
    default void init() {
    }

    /**
     * Clears the user's stored music and history and asks for the remote configuration again.
     */
    void clearAll();
}
