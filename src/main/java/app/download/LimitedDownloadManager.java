/*
 * Wraps another DownloadManager and forwards every call to it unchanged, except download, which
 * may refuse a request. When ignoreLimit is false, the full version is absent and the limit is
 * enabled, the count of downloading plus downloaded ids is compared with the BadgeCounter's count.
 * At or over that count, an analytics event is logged, navigation goes to downloadMusic for the
 * id, and false is returned. Otherwise the request goes to the wrapped manager.
 */
package app.download;

import app.analytics2.AnalyticsEventManager;
import app.counter.BadgeCounter;
import fullversion.FullVersionManager;
import app.navigation.NavigationActions;

import java.io.File;
import java.util.List;

public final class LimitedDownloadManager implements DownloadManager {
    private final AnalyticsEventManager analyticsManager;
    private final DownloadManager downloader;
    /**
     * download reads its getCount() as the most ids allowed to be downloading or downloaded at
     * once.
     */
    private final BadgeCounter downloadLimitManager;
    private final FullVersionManager fullVersionManager;
    private final NavigationActions screenManager;

    /**
     * Decides whether a download is allowed or not (limit reached).
     */
    public LimitedDownloadManager(AnalyticsEventManager analyticsEventManager, DownloadManager downloadManager, BadgeCounter downloadLimitManager, FullVersionManager fullVersionManager, NavigationActions screenManager) {
        this.analyticsManager = analyticsEventManager;
        this.downloader = downloadManager;
        this.downloadLimitManager = downloadLimitManager;
        this.fullVersionManager = fullVersionManager;
        this.screenManager = screenManager;
    }

    @Override
    public boolean isDownloading(String youtubeId) {
        return this.downloader.isDownloading(youtubeId);
    }

    @Override
    public long getTotalBytes(String youtubeId) {
        return this.downloader.getTotalBytes(youtubeId);
    }

    @Override
    public File getFile(String youtubeId) {
        return this.downloader.getFile(youtubeId);
    }

    @Override
    public boolean download(String youtubeId, boolean ignoreLimit) {
        if (!ignoreLimit && !this.fullVersionManager.isFullVersion() && this.fullVersionManager.isLimitEnabled()) {
            // The limit is read on every call. With limit 5, 3 files and 2 in progress, totalCount
            // is 5 and the request is refused. The check comes before the wrapped manager's own
            // checks, so re-requesting an id that is already counted is refused at the limit too.
            long limit = this.downloadLimitManager.getCount();
            int totalCount = this.getTotalCount();
            if (totalCount >= limit) {
                this.analyticsManager.downloadReachSizeLimit();
                this.screenManager.downloadMusic(youtubeId);
                return false;
            }
            // Both allowed paths pass mask 2, so the wrapped manager always receives ignoreLimit
            // false. DefaultDownloadManager does not read that flag.
            return DownloadManagerDefaults.download(this.downloader, youtubeId, false, 2, null);
        }
        return DownloadManagerDefaults.download(this.downloader, youtubeId, false, 2, null);
    }

    @Override
    public void delete(String youtubeId) {
        this.downloader.delete(youtubeId);
    }

    @Override
    public void addDeleteListener(DeleteListener listener) {
        this.downloader.addDeleteListener(listener);
    }

    @Override
    public long getDownloadedBytes(String youtubeId) {
        return this.downloader.getDownloadedBytes(youtubeId);
    }

    @Override
    public boolean isDownloaded(String youtubeId) {
        return this.downloader.isDownloaded(youtubeId);
    }

    @Override
    public List<String> getDownloadingIds() {
        return this.downloader.getDownloadingIds();
    }

    @Override
    public File getDirectory() {
        return this.downloader.getDirectory();
    }

    @Override
    public List<String> getDownloadedIds() {
        return this.downloader.getDownloadedIds();
    }

    @Override
    public void removeDeleteListener(DeleteListener listener) {
        this.downloader.removeDeleteListener(listener);
    }

    @Override
    public int getTotalCount() {
        // download uses this count for its limit check, so the wrapped manager's counting rules,
        // such as its handling of overlapping ids, decide when the limit is reached.
        return this.downloader.getTotalCount();
    }

    @Override
    public void addProgressListener(ProgressListener listener) {
        this.downloader.addProgressListener(listener);
    }

    @Override
    public void removeProgressListener(ProgressListener listener) {
        this.downloader.removeProgressListener(listener);
    }
}
