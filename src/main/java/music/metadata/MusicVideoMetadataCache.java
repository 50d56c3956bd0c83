/*
 * Contract for storing video metadata by URL; listeners hear which URLs a save changed.
 */
package music.metadata;

import java.util.List;

public interface MusicVideoMetadataCache {

    interface MetadataListener {

        void onUrlsChanged(final List<String> urlsChanged);
    }

    MusicVideoMetadata getMetadata(final String url);

    void save(final MusicVideoMetadata musicVideoMetadata);
}
