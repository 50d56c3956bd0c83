/*
 * Downloads a video's first extracted stream into one .mp4 file per id inside a folder, and
 * reports progress, completion and failure to listeners. download() marks the id as in progress
 * and hands downloadInBackground to the TaskRunner. There, findVideoUrl asks the extractor for
 * streams, and startDownload runs a file request through the HttpClient whose transfer callbacks
 * feed notifyProgress, notifyComplete and notifyFailed. Those notifiers and onDownloadFinished
 * change the shared id set, byte maps and listener lists through the mainThread scheduler.
 * Finished downloads are found by listing the folder's .mp4 files, not from memory.
 */
package app.download;

import android.util.Log;

import error.callback.ErrorCallback;

import app.http.FileResponseRequest;
import app.http.HttpClient;
import app.http.HttpMethod;
import app.http.HttpResponse;
import app.http.RequestException;
import app.http.ResponseStreamRequest;

import kotlin.text.StringsKt;

import thread.handler.Scheduler;

import toast.Toaster;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import youtube.YoutubeAudioStream;
import youtube.YoutubeExtraction;
import youtube.YoutubeExtractor;
import youtube.YoutubeVideoStream;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DefaultDownloadManager implements DownloadManager {
    private final ErrorCallback crashManager;
    private final File folder;
    private final HttpClient networkManager;
    private final Scheduler mainThread;
    private final Toaster toastManager;
    private final YoutubeExtractor youtubeExtractor;
    private final TaskRunner backgroundRunner;
    /**
     * An id is added in download() and removed by notifyComplete, notifyFailed or
     * onDownloadFinished; while present, isDownloaded reports false.
     */
    private final HashSet<String> downloadingIds;
    /**
     * Latest byte count per id, written only by notifyProgress. No method in this class removes
     * entries, so a value outlives its download.
     */
    private final HashMap<String, Long> downloadedBytes;
    /**
     * Total size that each transfer reported with its progress. getTotalBytes falls back to 0 for
     * ids that never reported one.
     */
    private final HashMap<String, Long> declaredBytes;
    /**
     * addProgressListener keeps this free of duplicates. The notify methods walk it only on their
     * direct path, after the isActive() check.
     */
    private final ArrayList<ProgressListener> progressListeners;
    private final ArrayList<DeleteListener> deleteListeners;

    /**
     * Only stores collaborators and creates empty state. No thread, network or file work starts
     * until download() is called.
     */
    public DefaultDownloadManager(ErrorCallback firebaseAnalyticsCrashManager, File folder, HttpClient networkManager, Scheduler threadMainPost, Toaster toastManager, YoutubeExtractor youtubeExtractor, TaskRunner addOn) {
        this.crashManager = firebaseAnalyticsCrashManager;
        this.folder = folder;
        this.networkManager = networkManager;
        this.mainThread = threadMainPost;
        this.toastManager = toastManager;
        this.youtubeExtractor = youtubeExtractor;
        this.backgroundRunner = addOn;
        this.downloadingIds = new HashSet();
        this.downloadedBytes = new HashMap();
        this.declaredBytes = new HashMap();
        this.progressListeners = new ArrayList();
        this.deleteListeners = new ArrayList();
    }

    // Listener notifications re-post themselves to the main thread when called from elsewhere.
    private final void notifyFailed(String youtubeId) {
        Runnable runnable;
        // When isActive() is false, the same call is posted to mainThread and this invocation
        // returns without touching state. The set and listeners therefore change only on the
        // direct path.
        if (!this.mainThread.isActive()) {
            DefaultDownloadManager self = this;
            runnable = () -> DefaultDownloadManager.notifyFailedOnMainThread(self, youtubeId);
            self.mainThread.post(runnable);
            return;
        }
        // The id is removed before listeners run, so an onError handler sees isDownloading false,
        // and a download() call it makes for the same id is accepted.
        this.downloadingIds.remove(youtubeId);
        for (ProgressListener listener : this.progressListeners) {
            listener.onError(youtubeId);
        }
    }

    /**
     * Target of the posted runnable: it re-enters notifyFailed, which re-checks isActive() and
     * would post again if that is still false.
     */
    private static final void notifyFailedOnMainThread(DefaultDownloadManager this$0, String $youtubeId) {
        this$0.notifyFailed($youtubeId);
    }

    private final void notifyProgress(String youtubeId, long downloadedBytes, long totalBytes) {
        Runnable runnable;
        if (!this.mainThread.isActive()) {
            DefaultDownloadManager self = this;
            runnable = () -> DefaultDownloadManager.notifyProgressOnMainThread(self, youtubeId, downloadedBytes, totalBytes);
            self.mainThread.post(runnable);
            return;
        }
        // Both maps are updated before listeners fire. A listener that calls getDownloadedBytes
        // and getTotalBytes inside onProgress reads this update, e.g. 512 of 2048.
        this.downloadedBytes.put(youtubeId, downloadedBytes);
        this.declaredBytes.put(youtubeId, totalBytes);
        for (ProgressListener listener : this.progressListeners) {
            listener.onProgress(youtubeId);
        }
    }

    private static final void notifyProgressOnMainThread(DefaultDownloadManager this$0, String $youtubeId, long $downloadedBytes, long $totalBytes) {
        this$0.notifyProgress($youtubeId, $downloadedBytes, $totalBytes);
    }

    private final void notifyComplete(String youtubeId) {
        Runnable runnable;
        if (!this.mainThread.isActive()) {
            DefaultDownloadManager self = this;
            runnable = () -> DefaultDownloadManager.notifyCompleteOnMainThread(self, youtubeId);
            self.mainThread.post(runnable);
            return;
        }
        // Clearing the id here, before onDownloadFinished runs, lets isDownloaded turn true as
        // soon as onComplete fires while the file exists.
        this.downloadingIds.remove(youtubeId);
        for (ProgressListener listener : this.progressListeners) {
            listener.onComplete(youtubeId);
        }
    }

    private static final void notifyCompleteOnMainThread(DefaultDownloadManager this$0, String $youtubeId) {
        this$0.notifyComplete($youtubeId);
    }

    /**
     * Runs on the TaskRunner's thread. The boolean from startDownload is carried to mainThread,
     * where onDownloadFinished clears the id and shows a toast.
     */
    private static final void downloadInBackground(DefaultDownloadManager this$0, String $youtubeId) {
        boolean result = this$0.startDownload($youtubeId);
        Runnable runnable = () -> DefaultDownloadManager.onDownloadFinished(this$0, $youtubeId, result);
        this$0.mainThread.post(runnable);
    }

    /**
     * Removing an id already removed by notifyComplete or notifyFailed does nothing to a HashSet.
     * The call also clears the id when neither notifier ran.
     */
    private static final void onDownloadFinished(DefaultDownloadManager this$0, String $youtubeId, boolean $result) {
        this$0.downloadingIds.remove($youtubeId);
        String msg = $result ? "Download ended" : "Download failed";
        Toaster.ToasterDefaults.toast(this$0.toastManager, msg, false, 2, null);
    }

    private final boolean startDownload(String youtubeId) {
        String videoUrl = this.findVideoUrl(youtubeId);
        // No URL means no video stream was found. Listeners get onComplete and then onError for
        // the id, and returning false makes the toast say the download failed.
        if (videoUrl == null) {
            this.notifyComplete(youtubeId);
            this.notifyFailed(youtubeId);
            Log.e("jm/debug", "download failed, no url");
            return false;
        }

        // Bridges the HTTP transfer callbacks to this manager's notifiers, which repost to
        // mainThread when needed. isCancelled returns false, so the transfer is never cancelled
        // from here.
        ResponseStreamRequest.TransferListener listener = new ResponseStreamRequest.TransferListener() {
            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                DefaultDownloadManager.this.notifyProgress(youtubeId, downloadedBytes, totalBytes);
            }

            @Override
            public void onComplete() {
                DefaultDownloadManager.this.notifyComplete(youtubeId);
            }

            @Override
            public void onError(long downloadedBytes, long totalBytes, Exception cause) {
                // The partial file is deleted before listeners hear of the error. Once
                // notifyFailed has cleared the id, isDownloaded reads false for it.
                DefaultDownloadManager.this.getFile(youtubeId).delete();
                DefaultDownloadManager.this.notifyFailed(youtubeId);
            }
        };

        // Writes straight to the final .mp4 path, so a partial file can exist while the id is
        // still downloading; a failed transfer removes it.
        FileResponseRequest request = new FileResponseRequest(HttpMethod.GET, videoUrl, MapsKt.emptyMap(), this.getFile(youtubeId), 100L, null, listener, 32, null);
        HttpResponse response = null;
        try {
            response = this.networkManager.execute(request);
        } catch (RequestException error) {
            // a failed request leaves the response empty, so the download counts as failed
        }

        // Success needs both a response and isSuccessful(). A RequestException and an unsuccessful
        // response both give false.
        return response != null
                && response.isSuccessful();
    }

    /**
     * Returns the URL of the first video stream the extractor lists, or null when it lists none.
     * Audio and video URLs are only logged. extract() is called on whatever thread runs
     * startDownload.
     */
    private final String findVideoUrl(String youtubeId) {
        YoutubeExtraction extraction = this.youtubeExtractor.extract(youtubeId);

        for (YoutubeAudioStream info : extraction.getAudioStreams()) {
            Log.d("jm/debug", "audio-url: " + info.getUrl());
        }
        List<YoutubeVideoStream> streams = extraction.getVideoStreams();

        for (YoutubeVideoStream info : streams) {
            Log.d("jm/debug", "video-url: " + info.getUrl());
        }

        if (streams.isEmpty()) {
            // An empty result is passed to crashManager only when its duration is exactly -10 and
            // it carries an error. Every other empty result just returns null.
            if (extraction.getDuration() == -10) {
                Throwable error = extraction.getError();
                if (error != null) {
                    this.crashManager.onFailure(error);
                }
            }
            return null;
        }

        // The first listed stream is used as is, with no choice of quality or format.
        return streams.get(0).getUrl();
    }

    @Override
    public boolean isDownloading(String youtubeId) {
        return this.downloadingIds.contains(youtubeId);
    }

    @Override
    public long getTotalBytes(String youtubeId) {
        Long declaredBytes = this.declaredBytes.get(youtubeId);
        return declaredBytes == null ? 0L : declaredBytes;
    }

    @Override
    public File getFile(String youtubeId) {
        // The path depends only on the id, e.g. id abc gives folder/abc.mp4. The file is partial
        // while that id is downloading.
        return new File(this.folder, youtubeId + ".mp4");
    }

    @Override
    public boolean download(String youtubeId, boolean ignoreLimit) {
        // A repeat request for an id already in progress is rejected with false before anything is
        // queued. ignoreLimit is not read here.
        if (this.downloadingIds.contains(youtubeId)) {
            return false;
        }
        // The id is added on the caller's thread before queuing, so isDownloading is true straight
        // away.
        this.downloadingIds.add(youtubeId);
        TaskRunner taskRunner = this.backgroundRunner;
        Runnable runnable = () -> downloadInBackground(this, youtubeId);
        taskRunner.execute(runnable);
        return true;
    }

    @Override
    public void delete(String youtubeId) {
        File file = this.getFile(youtubeId);
        // DeleteListeners are notified in both branches, whether or not a file existed.
        if (!file.exists()) {
            for (DeleteListener deleteListener : this.deleteListeners) {
                deleteListener.onChanged();
            }
            return;
        }
        file.delete();
        for (DeleteListener deleteListener : this.deleteListeners) {
            deleteListener.onChanged();
        }
    }

    @Override
    public void addDeleteListener(DeleteListener listener) {
        // Listeners are compared with equals through contains, so registering one twice has no
        // effect.
        if (this.deleteListeners.contains(listener)) {
            return;
        }
        this.deleteListeners.add(listener);
    }

    @Override
    public long getDownloadedBytes(String youtubeId) {
        Long result = this.downloadedBytes.get(youtubeId);
        long bytes = result == null ? 0L : (long) result;

        return bytes;
    }

    @Override
    public boolean isDownloaded(String youtubeId) {
        // An in-progress id reads false even though its .mp4 may already exist partly on disk.
        if (this.downloadingIds.contains(youtubeId)) {
            return false;
        }
        return this.getFile(youtubeId).exists();
    }

    @Override
    public List<String> getDownloadingIds() {
        // Returns a copy, so callers can iterate it while the set changes.
        return new ArrayList<String>(this.downloadingIds);
    }

    @Override
    public File getDirectory() {
        return this.folder;
    }

    @Override
    public List<String> getDownloadedIds() {
        ArrayList<String> ids = new ArrayList<>();

        File[] listFiles = this.folder.listFiles();
        // File.listFiles returns null when the folder is missing or can't be read, and an empty
        // list is returned then.
        if (listFiles == null) {
            return ids;
        }

        ArrayList<File> mp4Files = new ArrayList<>();

        for (File file : listFiles) {
            String name = file.getName();
            // The suffix match is case-sensitive because ignoreCase is false.
            if (StringsKt.endsWith(name, ".mp4", false)) mp4Files.add(file);
        }

        // Files are sorted oldest to newest by modification time, and the id list is reversed at
        // the end so the newest comes first: modification times 1, 3, 2 give ids in the order 3,
        // 2, 1.
        List<File> sortedMp4Files = (List<File>) CollectionsKt.sortedWith(mp4Files, new FileAgeComparator<>());
        for (File file : sortedMp4Files) {
            String videoFileName = file.getName();
            ids.add(StringsKt.replace(videoFileName, ".mp4", "", false));
        }

        return CollectionsKt.reversed(ids);
    }

    @Override
    public void removeDeleteListener(DeleteListener listener) {
        this.deleteListeners.remove(listener);
    }

    @Override
    public int getTotalCount() {
        // An id that is downloading and already has a partial .mp4 appears in both lists, and the
        // set counts it once. For example, 2 downloading and 3 files with 1 overlap give 4.
        HashSet<String> ids = new HashSet<>();
        ids.addAll(this.getDownloadingIds());
        ids.addAll(this.getDownloadedIds());
        return ids.size();
    }

    @Override
    public void addProgressListener(ProgressListener listener) {
        if (this.progressListeners.contains(listener)) {
            return;
        }
        this.progressListeners.add(listener);
    }

    @Override
    public void removeProgressListener(ProgressListener listener) {
        this.progressListeners.remove(listener);
    }

    /**
     * download() passes each job to execute. The runner built by DownloadManagerFactory posts it
     * to a handler thread.
     */
    public static interface TaskRunner {
        public void execute(Runnable runnable);
    }
}
