/*
 * Keeps metadata in memory, keyed by URL. A save replaces any earlier entry for the same URL and
 * then tells each registered listener which URL changed.
 */
package music.metadata;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class MusicVideoMetadataCacheImpl implements MusicVideoMetadataCache {

    private final HashMap<String, MusicVideoMetadata> metadataByUrl = new HashMap<>();

    private final ArrayList<MetadataListener> listeners = new ArrayList<>();

    @Override
    public MusicVideoMetadata getMetadata(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Absence is checked first because lookup throws NoSuchElementException instead of
        // returning null.
        if (!metadataByUrl.containsKey(url)) {
            return null;
        }
        return lookup(url);
    }

    @Override
    public void save(final MusicVideoMetadata musicVideoMetadata) {
        Intrinsics.checkNotNullParameter(musicVideoMetadata, "musicVideoMetadata");
        final String url = musicVideoMetadata.getUrl();
        metadataByUrl.put(url, musicVideoMetadata);

        // A one-element list: saving metadata whose URL is u sends every listener [u].
        List<String> urlsChanged = CollectionsKt.listOf(url);
        for (MusicVideoMetadataCache.MetadataListener listener : listeners) {
            listener.onUrlsChanged(urlsChanged);
        }
    }

    /**
     * Unlike getMetadata, this expects the URL to be present and throws when it is not.
     */
    public MusicVideoMetadata lookup(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return (MusicVideoMetadata) MapsKt.getValue(metadataByUrl, url);
    }
}
