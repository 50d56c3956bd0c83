/*
 * Wires up a launcher whose starter opens the store splash download activity with the given video
 * id, using the context from the service locator. A new starter is created for each launcher.
 */
package app.ui.download;

import com.zalnelia.android.apps.music.store_splash_download_activity.StoreSplashDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

import app.factory.ServiceLocator;

public final class DownloadLauncherFactory {

    public final DownloadLauncher createLauncher() {
        return new YoutubeDownloadLauncher(createStarter());
    }

    private YoutubeDownloadLauncher.DownloadStarter createStarter() {
        return new YoutubeDownloadLauncher.DownloadStarter() {
            @Override
            public void start(String youtubeId) {
                Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");

                // The context is fetched when a download starts, not when the launcher is built,
                // so it reflects the locator's state at that moment.
                StoreSplashDownloadActivity.launcher.start(
                    ServiceLocator.accessor.getContext(),
                    youtubeId
                );
            }
        };
    }
}
