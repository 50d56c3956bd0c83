/*
 * Defines what callers of a download manager can do: start and delete downloads by id, read
 * progress, files and counts, and register listeners for progress and deletion.
 * DownloadManagerDefaults holds the helper that LimitedDownloadManager uses to call download.
 */
package app.download;

import java.io.File;
import java.util.List;

public interface DownloadManager {
    public void addDeleteListener(DeleteListener deleteListener);

    public void addProgressListener(ProgressListener progressListener);

    boolean download(String youtubeId, boolean ignoreLimit);

    public void delete(String youtubeId);

    public long getDownloadedBytes(String youtubeId);

    public List<String> getDownloadedIds();

    public List<String> getDownloadingIds();

    public int getTotalCount();

    public long getTotalBytes(String youtubeId);

    public File getFile(String youtubeId);

    public File getDirectory();

    public boolean isDownloading(String youtubeId);

    public boolean isDownloaded(String youtubeId);

    public void removeDeleteListener(DeleteListener deleteListener);

    public void removeProgressListener(ProgressListener progressListener);

    /**
     * Callbacks carry only the id. Byte counts are read back through getDownloadedBytes and
     * getTotalBytes.
     */
    public static interface ProgressListener {
        public void onProgress(String youtubeId);

        public void onComplete(String youtubeId);

        public void onError(String youtubeId);
    }

    /**
     * onChanged carries no id or file, only a signal that delete ran.
     */
    public static interface DeleteListener {
        public void onChanged();
    }

    /**
     * Calls {@link DownloadManager#download} with {@code ignoreLimit} reset to
     * {@code false} when bit 2 of {@code mask} is set.
     */
    final class DownloadManagerDefaults {
        /**
         * Any non-null handler throws UnsupportedOperationException. Otherwise mask 2 with
         * ignoreLimit true passes false, and mask 0 passes the given value through.
         */
        public static boolean download(DownloadManager downloadManager, String youtubeId, boolean ignoreLimit, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    ignoreLimit = false;
                }
                return downloadManager.download(youtubeId, ignoreLimit);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: download");
        }
    }
}
