/*
 * Presents storage information. On start it sums the sizes of all downloaded files, formats the
 * total and shows it, then pushes theme colours to the screen. While the presenter is started, a
 * theme listener reapplies the colours on each theme change. onStop removes that listener, so
 * onStart and onStop are meant to be called in pairs.
 */
package app.storage;

import app.download.DownloadManager;
import app.format.FileSizeFormatter;
import theme.Theme;
import theme.ThemeManager;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class StoragePresenter implements Presenter {
    private final StorageScreen screen;
    private final DownloadManager downloadManager;
    private final FileSizeFormatter fileSizeManager;
    private final ThemeManager themeManager;
    /**
     * Created once at construction, so onStart adds and onStop removes the same instance.
     */
    private final ThemeManager.ThemeListener listener = createListener();

    public static final void onThemeChanged(StoragePresenter presenter) {
        presenter.applyTheme();
    }

    private final ThemeManager.ThemeListener createListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                StoragePresenter.onThemeChanged(StoragePresenter.this);
            }
        };
    }

    public StoragePresenter(StorageScreen storageScreen, DownloadManager downloadManager, FileSizeFormatter fileSizeFormatter, ThemeManager themeManager) {
        Intrinsics.checkNotNullParameter(storageScreen, "screen");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(fileSizeFormatter, "fileSizeManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = storageScreen;
        this.downloadManager = downloadManager;
        this.fileSizeManager = fileSizeFormatter;
        this.themeManager = themeManager;
    }

    private final void refresh() {
        updateStorage();
        applyTheme();
    }

    private final void updateStorage() {
        // Looks up the file for each downloaded id and adds its length. File.length returns 0 for
        // a missing file, so a missing download adds nothing.
        List<String> ids = this.downloadManager.getDownloadedIds();
        long totalSize = 0L;
        for (String id : ids) {
            File file = this.downloadManager.getFile(id);
            long fileSize = file.length();
            totalSize += fileSize;
        }
        // Kotlin default-args helper. Mask 2 uses the formatter's default for the int argument, so
        // the 0 passed is ignored.
        String formattedSize = FileSizeFormatter.SizeFormatterDefaults.formatSize(this.fileSizeManager, totalSize, 0, 2, null);
        this.screen.showSize(formattedSize);
    }

    private final void applyTheme() {
        Theme theme = this.themeManager.getTheme();
        // Each of these three calls receives a colour int from the current theme.
        this.screen.showCount(theme.getPrimaryTextColor());
        this.screen.showUsage(theme.getSecondaryTextColor());
        this.screen.showLimit(theme.getCardBackgroundColor());
    }

    @Override
    public void onStart() {
        // Registers the listener before the first refresh, which then shows both the size and the
        // colours.
        this.themeManager.addListener(this.listener);
        refresh();
    }

    @Override
    public void onStop() {
        this.themeManager.removeListener(this.listener);
    }

    @Override
    public void onDestroy() {
    }
}
