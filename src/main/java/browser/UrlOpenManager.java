package browser;

/**
 * Opens a web address outside the app (browser, or the Play Store for its links).
 */
public interface UrlOpenManager {

    /**
     * Does nothing when no installed app can open the address.
     */
    void openUrl(String url);
}
