/*
 * Returns a new, empty in-memory metadata cache on every call, so separate callers share nothing.
 */
package music.metadata;

public final class MetadataCacheProvider {

    public final MusicVideoMetadataCache getMetadataCache() {
        return new MusicVideoMetadataCacheImpl();
    }
}
