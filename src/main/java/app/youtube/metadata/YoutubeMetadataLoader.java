/*
 * Declares loading YouTube metadata by id: callers request a fetch and read results, and listeners
 * learn when an id finishes.
 */
package app.youtube.metadata;

public interface YoutubeMetadataLoader {
    void addListener(MetadataListener metadataListener);
    void requestMetadata(String youtubeId);
    void removeListener(MetadataListener metadataListener);
    MetadataResult getMetadataResult(String youtubeId);

    interface MetadataListener {
        void onMetadataLoaded(String youtubeId);
    }
}
