/*
 * Loads track metadata for YouTube ids in the background and hands results back through a main
 * scheduler. requestMetadata decides whether to fetch, then posts loadMetadataInBackground to the
 * TaskRunner, which calls fetchMetadata and posts deliverMetadata onto threadMainPost. Delivery
 * stores the result in metadataCache, clears the id from loadingIds and notifies every listener
 * with just the id, so a listener calls getMetadataResult to see the outcome. metadataCache and
 * loadingIds are shared by requestMetadata, getMetadataResult and deliverMetadata.
 */
package app.youtube.metadata;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import music.Music;
import music.database.MusicRepository;
import music.metadata.MusicVideoMetadata;
import music.metadata.MusicVideoMetadataCache;

import app.youtube.api.ApiMetadata;
import app.youtube.api.ApiMetadataException;
import app.youtube.api.YoutubeApiMetadataManager;

import app.youtube5.YoutubeUrlManager;

import thread.handler.Scheduler;

public final class YoutubeMetadataLoaderImpl implements YoutubeMetadataLoader {
    /**
     * Each finished fetch is posted onto this scheduler, so delivery and listener callbacks run
     * there rather than on the TaskRunner.
     */
    private final Scheduler threadMainPost;
    private final MusicRepository musicRepository;
    private final MusicVideoMetadataCache musicVideoMetadataRepository;
    private final YoutubeApiMetadataManager youtubeApiMetadataManager;
    private final YoutubeUrlManager youtubeUrlManager;
    /**
     * Runs the fetch work; the factory backs it with a Handler on a dedicated thread.
     */
    private final TaskRunner addOn;

    /**
     * Registered listeners in insertion order; addListener keeps duplicates out.
     */
    private final ArrayList<MetadataListener> listeners;
    /**
     * Keeps the latest result per id, including the UNLOADED placeholders that getMetadataResult
     * inserts on a miss; ERROR and UNLOADED entries do not stop a new fetch.
     */
    private final HashMap<String, MetadataResult> metadataCache;
    /**
     * Ids with a fetch posted but not yet delivered; touched only from the main scheduler.
     */
    private final HashSet<String> loadingIds = new HashSet<>();

    public YoutubeMetadataLoaderImpl(Scheduler threadMainPost, MusicRepository musicRepository, MusicVideoMetadataCache musicVideoMetadataRepository,
                                     YoutubeApiMetadataManager youtubeApiMetadataManager, YoutubeUrlManager youtubeUrlManager, TaskRunner addOn) {
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(musicVideoMetadataRepository, "musicVideoMetadataRepository");
        Intrinsics.checkNotNullParameter(youtubeApiMetadataManager, "youtubeApiMetadataManager");
        Intrinsics.checkNotNullParameter(youtubeUrlManager, "youtubeUrlManager");
        Intrinsics.checkNotNullParameter(addOn, "addOn");

        this.threadMainPost = threadMainPost;
        this.musicRepository = musicRepository;
        this.musicVideoMetadataRepository = musicVideoMetadataRepository;
        this.youtubeApiMetadataManager = youtubeApiMetadataManager;
        this.youtubeUrlManager = youtubeUrlManager;
        this.addOn = addOn;

        listeners = new ArrayList<>();
        metadataCache = new HashMap<>();
    }

    /**
     * Runs on the TaskRunner: it does the fetch, then posts delivery to the main scheduler so
     * shared state is changed there. The result is held in a final local so the posted lambda can
     * carry it across.
     */
    private static void loadMetadataInBackground(
            YoutubeMetadataLoaderImpl this$0,
            String youtubeId
    ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(youtubeId, "$youtubeId");

        final MetadataResult metadataResult = this$0.fetchMetadata(youtubeId);
        this$0.threadMainPost.post(() -> deliverMetadata(metadataResult, this$0, youtubeId));
    }

    private static void deliverMetadata(
            MetadataResult youtubeMetadataResult,
            YoutubeMetadataLoaderImpl this$0, String youtubeId
    ) {
        Intrinsics.checkNotNullParameter(youtubeMetadataResult, "$youtubeMetadataResult");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(youtubeId, "$youtubeId");

        // Only loaded results carry a Music, which is added to the repository before listeners
        // hear of it; ERROR results have null music and skip this step.
        Music music = youtubeMetadataResult.getMusic();
        if (music != null) {
            this$0.musicRepository.add(music);
        }

        this$0.metadataCache.put(youtubeId, youtubeMetadataResult);
        // Clearing loadingIds lets a later requestMetadata fetch again when the cached status is
        // ERROR, while a LOADED_SUCCEEDED entry still blocks it.
        this$0.loadingIds.remove(youtubeId);

        // Callbacks must not add or remove listeners, because ArrayList's iterator throws
        // ConcurrentModificationException when the list changes during this loop.
        for (MetadataListener metadataListener : this$0.listeners) {
            metadataListener.onMetadataLoaded(youtubeId);
        }
    }

    /**
     * Runs on the TaskRunner thread. An ApiMetadataException becomes an ERROR result with no Music
     * and nothing saved. On success, the URL and thumbnail come from the id via youtubeUrlManager,
     * while the title, artist and duration come from the API response.
     */
    private MetadataResult fetchMetadata(String youtubeId) {
        ApiMetadata data;
        try {
            data = youtubeApiMetadataManager.getMetadata(youtubeId);
        } catch (ApiMetadataException e) {
            return MetadataResult.factory.createError(youtubeId);
        }

        Music music = new Music(
                youtubeUrlManager.toMusicUrl(youtubeId),
                data.getTitle(),
                youtubeUrlManager.getThumbnailUrl(youtubeId),
                data.getArtist(),
                data.getDuration()
        );

        // The video-metadata record, keyed by the new Music URL, is saved before the loaded result
        // is returned and delivery is posted.
        MusicVideoMetadata metadata = new MusicVideoMetadata(
                music.getUrl(),
                "",
                data.getArtist(),
                data.getDuration()
        );
        musicVideoMetadataRepository.save(metadata);

        return MetadataResult.factory.createLoaded(youtubeId, music);
    }

    /**
     * For example, take two calls for "abc" in a row: the first finds no cache entry, adds "abc"
     * to loadingIds and posts a fetch, and the second finds "abc" already in loadingIds and
     * returns. After an ERROR delivery, "abc" is cached as ERROR and gone from loadingIds, so the
     * next call fetches again.
     */
    @Override
    public void requestMetadata(String youtubeId) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");

        // Ids that are loading or already loaded are not fetched again.
        if (metadataCache.containsKey(youtubeId)) {
            MetadataResult cacheResult = metadataCache.get(youtubeId);
            // containsKey can be true while get returns a stored null, and checkNotNull turns that
            // case into an exception instead of a status read on null.
            Intrinsics.checkNotNull(cacheResult);
            MetadataResult.MetadataLoadStatus status = cacheResult.getStatus();

            if (status == MetadataResult.MetadataLoadStatus.LOADING) {
                return;
            }

            if (status == MetadataResult.MetadataLoadStatus.LOADED_SUCCEEDED) {
                return;
            }
        }

        // Ids with a fetch already posted are tracked in loadingIds, so repeated calls before the
        // first fetch finishes do not post another fetch.
        if (!loadingIds.add(youtubeId)) {
            return;
        }
        // The posted task captures this loader and the id; the fetch itself runs wherever the
        // TaskRunner executes it.
        this.addOn.post(() -> loadMetadataInBackground(this, youtubeId));
    }

    @Override
    public void removeListener(MetadataListener metadataListener) {
        Intrinsics.checkNotNullParameter(metadataListener, "listener");
        // Removing an absent listener does nothing, and since duplicates are never added, one
        // remove fully unregisters a listener.
        this.listeners.remove(metadataListener);
    }

    @Override
    public void addListener(MetadataListener metadataListener) {
        Intrinsics.checkNotNullParameter(metadataListener, "listener");

        // Duplicate adds are ignored, so each listener is notified once per delivery.
        if (this.listeners.contains(metadataListener)) {
            return;
        }

        this.listeners.add(metadataListener);
    }

    /**
     * A miss changes state: it stores an UNLOADED placeholder and returns it, so callers always
     * get a non-null result. The placeholder does not block requestMetadata, which fetches for any
     * status other than LOADING or LOADED_SUCCEEDED.
     */
    @Override
    public MetadataResult getMetadataResult(String youtubeId) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");

        MetadataResult result;
        if (this.metadataCache.containsKey(youtubeId)) {
            result = this.metadataCache.get(youtubeId);
            Intrinsics.checkNotNull(result);
            return result;
        }

        result = MetadataResult.factory.createUnloaded(youtubeId);
        this.metadataCache.put(youtubeId, result);

        return  result;
    }

    /**
     * Posts work to run asynchronously; loadMetadataInBackground is the only task this class
     * posts.
     */
    public interface TaskRunner {
        void post(Runnable runnable);
    }
}
