/*
 * Implements the launcher by checking that the video id is non-null and passing it to a pluggable
 * starter callback.
 */
package app.ui.download;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeDownloadLauncher implements DownloadLauncher {

    private final DownloadStarter starter;

    public YoutubeDownloadLauncher(DownloadStarter starter) {
        Intrinsics.checkNotNullParameter(starter, "addOn");

        this.starter = starter;
    }

    @Override
    public void launch(String youtubeId) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        starter.start(youtubeId);
    }

    /**
     * Callback that actually starts the download; DownloadLauncherFactory supplies one that opens
     * an activity.
     */
    public interface DownloadStarter {

        void start(String youtubeId);
    }
}
