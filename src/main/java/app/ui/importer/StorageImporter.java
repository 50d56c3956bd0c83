/*
 * Imports an exported archive back into the app. pickImportFile registers a URI listener and opens
 * the storage picker, and the picked URI starts an import that runs on the environment's
 * background thread. That job unzips the archive into a fresh folder, reads manifest.json to
 * restore music entries, favorites and playlists, and moves the bundled audio files into the
 * download directory. Progress updates go through setProgress, which defers to the Scheduler when
 * it is not active. The final notifications are always posted through the Scheduler, and any pick
 * that arrives while an import is running is ignored.
 */
package app.ui.importer;

import android.net.Uri;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import music.database.MusicRepository;

import org.json.JSONException;
import org.json.JSONObject;

import storage.export.StorageExportManifest;

import thread.handler.Scheduler;

import app.download.DownloadManager;
import app.music.download.MusicDownloader;
import app.playlist3.PlaylistManager;
import app.storage2.StoragePicker;

import favorites.FavoriteManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public final class StorageImporter implements ImportController {

    public interface ImportEnvironment {
        /**
         * Posts a runnable to the provided [Handler]
         *
         * @param run the task to run
         */
        void runInBackground(Runnable run);

        /**
         * @param uri to open
         * @return a new InputStream
         */
        InputStream openInputStream(Uri uri);

        /**
         * @return the temporary import dir
         */
        File getImportDirectory();
    }

    private final DownloadManager downloadManager;
    private final FavoriteManager favoriteManager;
    private final Scheduler threadMainPost;
    private final MusicRepository musicRepository;
    private final PlaylistManager playlistManager;
    private final StoragePicker storageExternalPickManager;
    private final MusicDownloader zipManager;
    private final ImportEnvironment addOn;
    /**
     * Registered import listeners; addListener keeps the list free of duplicates, and they are
     * called in insertion order.
     */
    private final ArrayList<ImportController.ImportListener> listeners;
    private final StoragePicker.UriPickListener uriPickListener;
    /**
     * Set before the background job is posted and cleared only inside the posted completion block,
     * so it covers the whole import, including one that throws.
     */
    private boolean importing;
    /**
     * A fraction from 0 to 1: the unzip phase fills it up to 0.8, and moving the audio files fills
     * the rest.
     */
    private float progress;

    public StorageImporter(
            DownloadManager downloadManager,
            FavoriteManager favoriteManager,
            Scheduler threadMainPost,
            MusicRepository musicRepository,
            PlaylistManager playlistManager,
            StoragePicker storageExternalPickManager,
            MusicDownloader zipManager,
            ImportEnvironment addOn
    ) {
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(favoriteManager, "favoriteManager");
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(storageExternalPickManager, "storageExternalPickManager");
        Intrinsics.checkNotNullParameter(zipManager, "zipManager");
        Intrinsics.checkNotNullParameter(addOn, "addOn");
        this.downloadManager = downloadManager;
        this.favoriteManager = favoriteManager;
        this.threadMainPost = threadMainPost;
        this.musicRepository = musicRepository;
        this.playlistManager = playlistManager;
        this.storageExternalPickManager = storageExternalPickManager;
        this.zipManager = zipManager;
        this.addOn = addOn;

        this.uriPickListener = createUriPickListener();
        this.listeners = new ArrayList<>();
    }

    private StoragePicker.UriPickListener createUriPickListener() {
        return new StoragePicker.UriPickListener() {
            @Override
            public void onUriPicked(Uri uri) {
                Intrinsics.checkNotNullParameter(uri, "uri");
                onUriPicked2(uri);
            }
        };
    }

    private void onUriPicked2(Uri uri) {
        startImport(uri);
    }

    private void startImport(Uri uri) {
        // A pick that arrives while an import is running is dropped, not queued.
        if (importing) {
            return;
        }

        importing = true;
        setProgress(0);
        // The finally block schedules the completion post even if unzipping or parsing throws, so
        // listeners still receive both onDataImported and onImportFinished after a failed import.
        addOn.runInBackground(() -> {
            try {
                unzipAndImport(uri);
            } finally {
                threadMainPost.post(() -> {
                    importing = false;
                    setProgress(1);
                    // Every listener receives onDataImported before any listener receives
                    // onImportFinished.
                    for (ImportListener l : listeners) {
                        l.onDataImported();
                    }

                    for (ImportListener l : listeners) {
                        l.onImportFinished();
                    }
                });
            }
        });
    }

    /**
     * Expects manifest.json at the root of the archive, plus an optional youtube folder; if the
     * manifest is missing, readText throws and the import ends there.
     */
    private void unzipAndImport(Uri uri) {
        File importDir = addOn.getImportDirectory();
        File unzipFolder = new File(importDir, "unzipped");
        boolean exists = unzipFolder.exists();
        // Contents left from an earlier import are removed first, so old files cannot mix with the
        // ones from this archive.
        if (exists) {
            FilesKt.deleteRecursively(unzipFolder);
        }
        unzipFolder.mkdirs();

        MusicDownloader.ProgressListener progressListener = new MusicDownloader.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                // Scales the downloader's progress into the first 80 percent: a reported 0.5
                // becomes 0.4.
                setProgress(0.8f * progress);
            }
        };

        InputStream inputStream = addOn.openInputStream(uri);
        zipManager.writeStream(inputStream, unzipFolder.getAbsolutePath(), progressListener);
        setProgress(0.8f);

        File mp3Folder = new File(unzipFolder, "youtube");
        File manifestFile = new File(unzipFolder, "manifest.json");
        String fileText = FilesKt.readText(manifestFile, kotlin.text.Charsets.UTF_8);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(fileText);
        } catch (JSONException e) {
            // JSONException is a checked exception; rethrow lets it leave this method without
            // being declared.
            throw rethrow(e);
        }
        StorageExportManifest manifest = StorageExportManifest.companion.parseManifest(jsonObject);

        // The manifest data is written before any audio file is moved, so if one of these calls
        // throws, the audio files stay in the unzip folder.
        musicRepository.insertAll(manifest.getMusicEntries());
        favoriteManager.addAll(manifest.copyFavorites());
        playlistManager.saveAll(manifest.getPlaylistEntries());

        // listFiles returns null when the folder does not exist, so an archive without audio skips
        // the loop.
        File[] mp3s = mp3Folder.listFiles();
        if (mp3s != null && mp3s.length != 0) {
            int i = 0, len = mp3s.length;
            while (i < len) {
                File mp3 = mp3s[i];
                // Each file keeps its name and is moved into the download directory by renaming
                // it.
                File dest = new File(downloadManager.getDirectory(), mp3.getName());
                mp3.renameTo(dest);
                // Progress for each step is i divided by the file count, plus 0.8, capped at 1.
                // For example, with 10 files, i = 0 gives 0.8, i = 1 gives 0.9, and every later
                // step stays at 1.
                setProgress(Math.min(1f, i / (float)mp3s.length + 0.8f));

                ++i;
            }
        }

        setProgress(1);
    }

    /**
     * When threadMainPost.isActive() returns false, the same call is posted through the Scheduler
     * and retried there. The field is written and listeners are notified only on a call where it
     * returns true.
     */
    private void setProgress(float progress) {
        if (!threadMainPost.isActive()) {
            threadMainPost.post(() -> setProgress(progress));
            return;
        }

        this.progress = progress;
        for (final ImportListener l : listeners) {
            l.onProgressChanged();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean isImporting() {
        // Stays true from the moment a picked URI starts an import until the posted completion
        // block runs.
        return importing;
    }

    @Override
    public void pickImportFile() {
        // The pick listener is registered before the picker opens, so the URI it returns reaches
        // startImport.
        storageExternalPickManager.addListener(uriPickListener);
        storageExternalPickManager.openPicker();
    }

    @Override
    public void removeListener(ImportListener l) {
        Intrinsics.checkNotNullParameter(l, "listener");

        listeners.remove(l);
    }

    @Override
    public void addListener(ImportListener l) {
        Intrinsics.checkNotNullParameter(l, "listener");

        // Adding a listener that is already present does nothing.
        if (listeners.contains(l)) {
            return;
        }
        listeners.add(l);
    }

    @Override
    public float getProgress() {
        return progress;
    }
}
