/*
 * Runs two jobs over one archive, export.zip in the dispatcher's export directory. export builds
 * the archive from the download directory and a manifest of library data, then hands its path to
 * the sharer; startVideoExport passes the same archive to the file exporter. Each job sets its own
 * busy flag, notifies listeners and does its heavy work through the background poster. It then
 * posts completion to the main thread, where the flag is cleared and listeners are told. Progress
 * values from 0 to 1 live in fields that listeners re-read through the getters.
 */
package storage.export;

import androidx.annotation.NonNull;

import app.download.DownloadManager;
import app.format.FileSizeFormatter;
import app.playlist3.PlaylistManager;

import kotlin.io.FilesKt;

import favorites.FavoriteManager;

import ixrenor.FileExporter;

import music.database.MusicRepository;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import app.share2.FileSharer;

import kotlin.collections.SetsKt;

import version.VersionManager;

/**
 * Export local data into a zip archive.
 * <p>
 * - Manifest file version is 1
 * - "manifest.json" and the download directory are zipped into "export.zip"
 * <p>
 * Manifests file:
 * - "format_version": Integer
 * - "application_package_name": String
 * - "application_version_name": String
 * - "application_version_code": Long
 * - "musics": Array
 * -- "url": String
 * -- "title": String
 * -- "thumbnail": String
 * -- "artist": String
 * -- "duration_ms": Long
 * - "favorites": Array of String
 * - "playlist_list": Array
 * -- "uuid": String
 * -- "name": String
 * -- "urls": Array of String
 */
public final class StorageExportManager implements StorageExport {

    @NonNull
    private final DownloadManager downloadManager;
    @NonNull
    private final FavoriteManager favoriteManager;
    @NonNull
    private final FileSizeFormatter fileSizeManager;
    @NonNull
    private final FileExporter videoExportManager;
    @NonNull
    private final MusicRepository musicRepository;
    @NonNull
    private final PlaylistManager playlistManager;
    @NonNull
    private final FileSharer storageShareManager;
    @NonNull
    private final VersionManager versionManager;
    @NonNull
    private final ZipManager zipManager;
    /**
     * Supplies the background and main-thread posters and the export directory; every thread
     * switch in this class goes through it.
     */
    @NonNull
    private final ExportDispatcher addOn;
    /**
     * Callbacks are fired by iterating this list, so a listener must not add or remove listeners
     * inside a callback, or the iteration throws ConcurrentModificationException.
     */
    @NonNull
    private final ArrayList<StorageExportListener> listeners;

    private float exportProgress;
    private boolean exporting;
    /**
     * Set to 0 when preparation starts, then follows zip progress and ends at 1 when it completes.
     */
    private float preparationProgress;
    /**
     * The two busy flags are independent, so a video export and a preparation can run at the same
     * time; deleteExport checks only this one.
     */
    private boolean isPreparing;

    public StorageExportManager(
        @NonNull final DownloadManager downloadManager,
        @NonNull final FavoriteManager favoriteManager,
        @NonNull final FileSizeFormatter fileSizeManager,
        @NonNull final FileExporter videoExportManager,
        @NonNull final MusicRepository musicRepository,
        @NonNull final PlaylistManager playlistManager,
        @NonNull final FileSharer storageShareManager,
        @NonNull final VersionManager versionManager,
        @NonNull final ZipManager zipManager,
        @NonNull final ExportDispatcher addOn
    ) {
        this.downloadManager = downloadManager;
        this.favoriteManager = favoriteManager;
        this.fileSizeManager = fileSizeManager;
        this.videoExportManager = videoExportManager;
        this.musicRepository = musicRepository;
        this.playlistManager = playlistManager;
        this.storageShareManager = storageShareManager;
        this.versionManager = versionManager;
        this.zipManager = zipManager;
        this.addOn = addOn;
        listeners = new ArrayList<>();
    }

    /**
     * Builds the archive path afresh on each call from the dispatcher's directory.
     */
    @NonNull
    private File DIR() {
        return new File(addOn.getExportDirectory(), "export.zip");
    }

    @Override
    public boolean isPreparing() {
        return isPreparing;
    }

    @NonNull
    @Override
    public String getExportFileSize() {
        return FileSizeFormatter.SizeFormatterDefaults.formatFileSize(
            this.fileSizeManager,
            DIR(),
            0,
            2,
            null
        );
    }

    @Override
    public void addListener(@NonNull final StorageExportListener listener) {
        // Duplicates are ignored, so a listener registered twice is still notified once per event.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull final StorageExportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean hasFile() {
        return DIR().exists();
    }

    @Override
    public void startVideoExport(@NonNull final String outputFileName) {
        if (exporting) return;
        exportProgress = 0;
        exporting = true;
        for (final StorageExportListener listener : listeners) {
            listener.onExportStarted();
        }

        // The archive path is resolved here, before posting, and the background task uses this
        // captured File.
        final File DIR = DIR();
        addOn.postToBackground(() -> {
            final VideoExportListener videoExportListener = new VideoExportListener();
            // Runs on the background thread; the listener below turns the exporter's packet counts
            // into exportProgress.
            videoExportManager.exportSynchronous(DIR, outputFileName, "video/mp4", videoExportListener);
            addOn.postToMainThread(
                () -> {
                    // Progress ends at 0 here rather than at the 1 that onComplete sets, so
                    // listeners read a reset state after onStateReset.
                    exportProgress = 0;
                    exporting = false;
                    for (final StorageExportListener listener : listeners) {
                        listener.onStateReset();
                    }
                }
            );
        });
    }

    @Override
    public boolean isExporting() {
        return exporting;
    }

    @Override
    public float getExportProgress() {
        return exportProgress;
    }

    @Override
    public void deleteExport() {
        // Deletion is refused while the archive is being built; listeners get onStateReset even
        // when no file existed.
        if (isPreparing) return;
        if (hasFile()) {
            final File exportFiLE = DIR();
            exportFiLE.delete();
        }
        for (final StorageExportListener listener : listeners) {
            listener.onStateReset();
        }
    }

    @Override
    public void export(final boolean force) {
        // Only one preparation runs at a time; repeated calls while isPreparing is true return at
        // once.
        if (isPreparing) return;
        isPreparing = true;
        for (final StorageExportListener listener : listeners) {
            listener.onPreparingChanged();
        }
        setPreparationProgress(0);
        addOn.postToBackground(
            () -> {
                final File destination = prepareExportFile(force);
                addOn.postToMainThread(
                    () -> {
                        // The share request goes out first; by the time onStateReset and
                        // onPreparingChanged fire, isPreparing is false and progress is 1.
                        storageShareManager.shareFile(destination.getAbsolutePath());
                        isPreparing = false;
                        setPreparationProgress(1);
                        for (final StorageExportListener listener : listeners) {
                            listener.onStateReset();
                        }
                        for (final StorageExportListener listener : listeners) {
                            listener.onPreparingChanged();
                        }
                    }
                );
            }
        );
    }

    @Override
    public float getPreparationProgress() {
        return preparationProgress;
    }

    @NonNull
    private File prepareExportFile(final boolean force) {
        try {
            File musicDirectory = downloadManager.getDirectory();
            File exportDirectory = addOn.getExportDirectory();
            // Rebuilds unless force is true and export.zip already exists; in that case the
            // existing archive is returned unchanged and nothing is zipped. A rebuild deletes the
            // whole export directory first, so files left from an earlier run are gone before
            // mkdirs recreates it.
            if (!force || !hasFile()) {
                if (exportDirectory.exists()) {
                    FilesKt.deleteRecursively(exportDirectory);
                }
                exportDirectory.mkdirs();
            } else {
                return new File(exportDirectory, "export.zip");
            }

            File destinationFile = new File(exportDirectory, "export.zip");
            File manifestFile = new File(exportDirectory, "manifest.json");
            manifestFile.createNewFile();
            JSONObject manifestJson = createManifestJson();
            FilesKt.writeText(manifestFile, manifestJson.toString(), kotlin.text.Charsets.UTF_8);

            // Zips two paths, the download directory and the manifest; each progress callback is
            // posted to the main thread, where setPreparationProgress notifies listeners.
            zipManager.zip(
                SetsKt.setOf(new String[]{musicDirectory.getAbsolutePath(), manifestFile.getAbsolutePath()}),
                destinationFile.getAbsolutePath(),
                new ZipManager.ProgressListener() {

                    @Override
                    public void onProgress(float progress) {
                        addOn.postToMainThread(
                            () -> setPreparationProgress((progress))
                        );
                    }
                }
            );
            // The manifest exists only to be zipped, so it is removed and only export.zip stays in
            // the directory.
            manifestFile.delete();
            return destinationFile;
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves the background task as the same throwable.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Gathers the current tracks, favorite URLs and playlists together with the app's version name
     * and code, builds a format-1 manifest and serializes it.
     */
    @NonNull
    private JSONObject createManifestJson() {
        return StorageExportManifest.companion.toJson(
            StorageExportManifest.companion.createManifest(
                "com.example.android.apps.music",
                this.versionManager.getVersionName(),
                this.versionManager.getVersionCode(),
                this.musicRepository.getAll(),
                this.favoriteManager.getUrls(),
                this.playlistManager.getAll()
            )
        );
    }

    /**
     * Notifies listeners directly on the current thread; background progress reaches it only
     * through postToMainThread.
     */
    private void setPreparationProgress(final float progress) {
        preparationProgress = progress;
        this.listeners.forEach(
            StorageExportListener::onProgressChanged
        );
    }

    /**
     * The field is set on the calling thread, while listener notification is always posted to the
     * main thread.
     */
    private void setExportProgress(final float progress) {
        exportProgress = progress;
        addOn.postToMainThread(
            () -> this.listeners.forEach(
                StorageExportListener::onProgressChanged
            )
        );
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The manager posts heavy work with postToBackground and listener-facing completion with
     * postToMainThread, and asks it where the archive lives.
     */
    public interface ExportDispatcher {
        void postToBackground(@NonNull Runnable runnable);

        void postToMainThread(@NonNull Runnable runnable);

        @NonNull
        File getExportDirectory();
    }

    private class VideoExportListener implements FileExporter.ExportListener {
        VideoExportListener() {
        }

        @Override
        public void onComplete(@NonNull String outputPath) {
            StorageExportManager.this.setExportProgress(1);
        }

        @Override
        public void onProgress(long mediaPacketsProcessed, long mediaPacketsTotal) {
            // Guards against a zero total, which would otherwise give NaN or infinity; for
            // example, 50 of 200 packets gives 0.25.
            float progress = mediaPacketsTotal == 0
                ? 0 : mediaPacketsProcessed / ((float) mediaPacketsTotal);
            StorageExportManager.this.setExportProgress(progress);
        }
    }
}
