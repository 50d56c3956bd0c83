/*
 * Contract for the download switch: isAvailable is read on demand, and listeners get a bare change
 * notice, so they must call isAvailable again to learn the value.
 */
package availability;

/**
 * Tells whether downloading is offered at all (a remote configuration switch), and tells listeners
 * when that answer may have changed, for example once the configuration has been fetched.
 */
public interface DownloadAvailableManager {

    boolean isAvailable();

    void addListener(DownloadAvailableListener listener);

    void removeListener(DownloadAvailableListener listener);

    interface DownloadAvailableListener {

        void onDownloadAvailableChanged();
    }
}
