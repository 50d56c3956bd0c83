/*
 * Declares the actions a download screen sends to its presenter.
 */
package app.ui.download;

import android.app.Activity;

public interface DownloadActions {

    void onStart();

    void setupDownload(boolean shouldDownload, String youtubeId);

    void purchaseFullVersion(Activity activity);
}
