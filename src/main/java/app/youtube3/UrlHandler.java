package app.youtube3;

/**
 * Takes a URL the user played and, when it is a YouTube video, looks up its track and stores it.
 */
public interface UrlHandler {
    /**
     * Returns at once; the lookup and the save run later on other threads.
     */
    void handle(String url);
}
