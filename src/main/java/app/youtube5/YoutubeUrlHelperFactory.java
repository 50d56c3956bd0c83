package app.youtube5;

public final class YoutubeUrlHelperFactory {

    /**
     * Each call returns a new helper that uses its own URL-to-id manager.
     */
    public YoutubeUrlManager createHelper() {
        return new YoutubeUrlHelperImpl(
            new YoutubeApiUrlToIdManager()
        );
    }
}
