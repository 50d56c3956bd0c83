/*
 * Creates a new MusicDownloaderImpl on each create call and holds no state.
 */
package app.music.download;

import androidx.annotation.NonNull;

public final class MusicDownloaderFactory {

    @NonNull
    public MusicDownloader create() {
        return new MusicDownloaderImpl();
    }
}
