/*
 * Synchronizes lists by id on a newly started background thread. Each list whose cache is missing
 * or at least three days old is fetched through the service obtained from VideoMapper, and its
 * videos are mapped to Music. The results are posted to the Scheduler, which inserts the music
 * into MusicRepository, saves the new cache entries and sets synced. After that, syncLists does
 * nothing for the life of this object. findList only reads the repository and never starts a
 * fetch.
 */
package app.youtubelist;

import thread.handler.Scheduler;

import music.Music;

import app.youtube.Playlist;
import app.youtube.YoutubeBlackApiService;
import app.youtube.YoutubeBlackApiVideo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import music.database.MusicRepository;

import app.metadata.VideoMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class YoutubeListManagerImpl implements YoutubeListManager {
    public static final YoutubeSyncCompanion Companion = new YoutubeSyncCompanion(null);

    private final Scheduler mainThreadPoster;
    private final MusicRepository musicRepository;
    private final VideoMapper youtubeBlackApi;
    private final YoutubeListRepository youtubeListRepository;
    private boolean synced;

    public YoutubeListManagerImpl(Scheduler threadMainPost, MusicRepository musicRepository,
                                    VideoMapper youtubeBlackApiAdapter, YoutubeListRepository youtubeListRepository) {
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(youtubeBlackApiAdapter, "youtubeBlackApiAdapter");
        Intrinsics.checkNotNullParameter(youtubeListRepository, "youtubeListRepository");
        this.mainThreadPoster = threadMainPost;
        this.musicRepository = musicRepository;
        this.youtubeBlackApi = youtubeBlackApiAdapter;
        this.youtubeListRepository = youtubeListRepository;
    }

    private final void fetchAndStore(List<String> listIds) {
        String str;
        // A single timestamp serves both the age checks and the new entries, so every list saved
        // in one run gets the same sync time.
        long currentTimeMillis = System.currentTimeMillis();
        YoutubeBlackApiService youtubeBlackApiService = this.youtubeBlackApi.getYoutubeBlackApi();
        HashMap listIdToYoutubeList = new HashMap();
        ArrayList playlistMusics = new ArrayList();

        Iterator<String> it = listIds.iterator();
        do {
            if (!it.hasNext()) {
                break;
            }

            String listId = it.next();
            // This reads the repository from the background thread, and the first such read may
            // load and parse the stored JSON.
            YoutubeListCache youtubeList = this.youtubeListRepository.findList(listId);

            if (youtubeList == null) {
                str = null;
            } else {
                // Lists synchronized less than three days ago are not fetched again
                long maxAge = TimeUnit.DAYS.toMillis(3L);
                long elapsed = currentTimeMillis - youtubeList.getTimestamp();
                // Example: a list synced 2 days ago is under the 3-day limit and is skipped. A
                // list synced exactly 3 days ago or earlier, or one with no cache at all, is
                // fetched again.
                str = elapsed < maxAge ? "do-skip-update" : "do-not-skip-update";
            }

            if (Intrinsics.areEqual((Object) str, (Object) "do-skip-update")) {
                continue;
            }

            ArrayList musicItems = new ArrayList();
            Playlist playlist = youtubeBlackApiService.getPlaylist(listId);

            // A null playlist leaves any older cache entry unchanged, so that list is tried again
            // on the next run.
            if (playlist == null) {
                continue;
            }

            for (YoutubeBlackApiVideo video : playlist.getVideos()) {
                musicItems.add(youtubeBlackApi.mapVideo(video));
            }

            // A list that yields no videos is not cached, so it is fetched again on every run.
            if (!musicItems.isEmpty()) {
                listIdToYoutubeList.put(
                    listId,
                    new YoutubeListCache(listId, Music.Companion.toUrls(musicItems), currentTimeMillis)
                );
                playlistMusics.addAll(musicItems);
            }
        } while (true);

        // The persist step is posted even when nothing was fetched, because it is also the step
        // that sets synced. The two collections are not touched again on this thread after they
        // are posted.
        this.mainThreadPoster.post((Runnable) () -> persistOnMainThread(playlistMusics, listIdToYoutubeList));
    }

    private final void persistOnMainThread(ArrayList allMusics, HashMap listIdToYoutubeList) {
        if (!allMusics.isEmpty()) {
            // The empty checks skip a needless database insert and a needless preferences write.
            this.musicRepository.insertAll(allMusics);
        }
        if (!listIdToYoutubeList.isEmpty()) {
            this.youtubeListRepository.putAll(listIdToYoutubeList);
        }
        this.synced = true;
    }

    @Override
    public YoutubeListCache findList(String listId) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        return youtubeListRepository.findList(listId);
    }

    @Override
    public void syncLists(List<String> listIds) {
        Intrinsics.checkNotNullParameter(listIds, "listIds");
        // Once synced, later calls return at once, even with different ids. Until the posted step
        // has run, each call starts another fetch thread.
        if (this.synced) {
            return;
        }
        Thread thread = new Thread(() -> fetchAndStore(listIds));
        thread.start();
    }

    public static final class YoutubeSyncCompanion {
        private YoutubeSyncCompanion() {
        }

        public /* synthetic */ YoutubeSyncCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
