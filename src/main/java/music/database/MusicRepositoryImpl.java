/*
 * Keeps an in-memory map from url to Music and mirrors it to storage on a background thread.
 * Database work goes through the add-on's post, and results come back through the scheduler, where
 * the map and the listeners are updated. insertAll and add re-post themselves to the scheduler
 * when it is not active. Listeners receive the affected urls right after each change and again
 * once a save has finished.
 */
package music.database;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import music.Music;

import thread.handler.Scheduler;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class MusicRepositoryImpl implements MusicRepository {


    public static interface MusicRepositoryAddOn {
        void post(Runnable runnable);

        Set<String> getAlternativeUrls(String url);
    }

    private final Scheduler threadMainPost;
    private final MusicDao musicDao;
    private final MusicRepositoryAddOn addOn;

    /**
     * loading blocks a second load while one is in flight, and loaded blocks any after it has
     * finished; neither is reset, so the load runs at most once per instance.
     */
    private boolean loading;
    private boolean loaded;

    private final ArrayList<OnMusicsChangedListener> listeners;
    /**
     * Keyed by each Music's url; a later put for the same url replaces the earlier value.
     */
    private final HashMap<String, Music> musicsByUrl;

    public MusicRepositoryImpl(
            Scheduler threadMainPost,
            MusicDao musicDao,
            MusicRepositoryAddOn addOn) {

        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(musicDao, "musicDao");
        Intrinsics.checkNotNullParameter(addOn, "addOn");

        this.threadMainPost = threadMainPost;
        this.musicDao = musicDao;
        this.addOn = addOn;

        this.listeners = new ArrayList<>();
        this.musicsByUrl = new HashMap<>();
    }

    /**
     * Runs on the add-on's thread: it reads every stored row, then hands the list to the scheduler
     * so that the map is updated there.
     */
    private static void loadMusics(MusicRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        List<MusicEntity> musics = repository.musicDao.get();
        repository.threadMainPost.post(() -> publishMusics(repository, (List) musics));
    }

    private static void publishMusics(MusicRepositoryImpl repository, List musics) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(musics, "$musics");
        // The map is refilled from the database contents. Entries put in before this point are
        // kept over the stored ones.
        HashMap<String, Music> pending = new HashMap<>(repository.musicsByUrl);
        repository.musicsByUrl.clear();
        for (MusicEntity music : (List<MusicEntity>) musics) {
            repository.musicsByUrl.put(music.getUrl(), MusicEntity.Companion.toDatabaseMusic(music));
        }
        repository.musicsByUrl.putAll(pending);
        repository.loading = false;
        repository.loaded = true;
        // Only stored urls are reported: with "a" added in memory before the load and rows "a" and
        // "b" stored, the map keeps the in-memory "a" plus the stored "b", and listeners receive
        // ["b", "a"] in the query's descending order.
        List localUrls = MusicEntity.Companion.getUrls(musics);
        for (OnMusicsChangedListener onMusicsChangedListener : repository.listeners) {
            onMusicsChangedListener.onChanged(localUrls);
        }
    }

    private static void retryInsertAll(MusicRepositoryImpl repository, List musics) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(musics, "$musics");
        repository.insertAll(musics);
    }

    /**
     * Puts the same items that insertAll has already put, then passes the caller's list itself,
     * not a copy, to the background save.
     */
    private final void persistMusics(List<Music> musics) {
        for (Music music : musics) {
            musicsByUrl.put(music.getUrl(), music);
        }
        MusicRepositoryImpl repository = this;
        this.addOn.post(() -> saveMusics(musics, repository));
    }

    /**
     * Background step: converts to entities, writes them in one insert transaction, then posts
     * back so that listeners hear these urls a second time.
     */
    private static void saveMusics(List musics, MusicRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(musics, "$musics");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        List musicEntities = MusicEntity.Companion.fromDatabaseMusics(musics);
        repository.musicDao.insert(musicEntities);
        repository.threadMainPost.post(() -> notifyListeners(musicEntities, repository));
    }

    private static void notifyListeners(List musicEntities, MusicRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(musicEntities, "$musicEntities");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        List urls = MusicEntity.Companion.getUrls(musicEntities);
        for (OnMusicsChangedListener onMusicsChangedListener : repository.listeners) {
            onMusicsChangedListener.onChanged(urls);
        }
    }


    // Loads the stored musics from the database, once.
    @Override
    public void clear() {
        // A call during a load or after one has finished does nothing.
        if (loading || loaded) {
            return;
        }
        this.loading = true;
        MusicRepositoryImpl musicRepositoryImpl = this;
        this.addOn.post(() -> loadMusics(musicRepositoryImpl));
    }

    @Override
    public Music getByUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Music byUrl = findByUrl(url);
        if (byUrl == null) {
            // Unlike findByUrl, a miss throws, after the alternative urls have been tried too.
            throw new IllegalStateException("Music not found for url: " + url);
        }
        return byUrl;
    }

    @Override
    public void insertAll(List<Music> musics) {
        Intrinsics.checkNotNullParameter(musics, "musics");
        // Re-posted through the scheduler when not on its thread.
        if (!this.threadMainPost.isActive()) {
            MusicRepositoryImpl musicRepositoryImpl = this;
            this.threadMainPost.post(() -> retryInsertAll(musicRepositoryImpl, musics));
            return;
        }
        // The map is updated before the save runs, so findByUrl and getAll see the items at once.
        for (Music music : musics) {
            this.musicsByUrl.put(music.getUrl(), music);
        }
        persistMusics(musics);
        List urls = Music.Companion.toUrls(musics);
        for (OnMusicsChangedListener onMusicsChangedListener : this.listeners) {
            onMusicsChangedListener.onChanged(urls);
        }
    }

    @Override
    public Music findByUrl(String url) {
        if (url == null) {
            return null;
        }
        if (this.musicsByUrl.containsKey(url)) {
            return (Music) MapsKt.getValue(this.musicsByUrl, url);
        }
        // Falls back to the alternative urls given by the add-on.
        for (String alternativeUrl : this.addOn.getAlternativeUrls(url)) {
            // The first alternative found in the map wins, in the set's iteration order.
            if (this.musicsByUrl.containsKey(alternativeUrl)) {
                return (Music) MapsKt.getValue(this.musicsByUrl, alternativeUrl);
            }
        }
        return null;
    }

    @Override
    public void addListener(OnMusicsChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Adding the same listener twice has no effect, so each notification reaches it once.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void add(Music music) {
        Intrinsics.checkNotNullParameter(music, "music");
        if (!this.threadMainPost.isActive()) {
            this.threadMainPost.post(() -> this.add(music));
            return;
        }
        // Only add takes this lock; the other methods read and write the map without it.
        synchronized (this.musicsByUrl) {
            this.musicsByUrl.put(music.getUrl(), music);
            ArrayList musics = new ArrayList();
            musics.add(music);
            insertAll(musics);
            Unit unit = Unit.INSTANCE;
        }
        // Notifies again with the single url, so an add reaches listeners three times: from
        // insertAll, from here, and after the save.
        List urls = CollectionsKt.listOf(music.getUrl());
        for (OnMusicsChangedListener onMusicsChangedListener : this.listeners) {
            onMusicsChangedListener.onChanged(urls);
        }
    }

    @Override
    public void removeListener(OnMusicsChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public List<Music> getAll() {
        // Returns a copy, so later map changes do not show in it; the order follows the HashMap,
        // not the url.
        return new ArrayList(this.musicsByUrl.values());
    }
}
