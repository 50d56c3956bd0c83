package splash;

/**
 * Persists the epoch time of the latest splash display.
 */
public interface SplashStorage {

    void setLastDisplayed(long epoch);

    long getLastDisplayed();
}
