package app.music.download;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Music downloader. They download one or multiple musics by it's url.
 * They write it to a directory.
 */
public interface MusicDownloader {

    /**
     * Callback for reporting progress as a float. Its scale is set by the implementation.
     */
    interface ProgressListener {
        void onProgress(float progress);
    }

    /**
     * Write the given {@param inputStream} to the given {@param outFileName}.
     */
    void writeStream(@NonNull InputStream inputStream, @NonNull String outFileName, @NonNull ProgressListener progressListener);

    /**
     * Download the music at the given {@param urls}.
     * Write them to the given directory {@param directory}.
     *
     * @param urls      The musics url to download.
     * @param directory The directory location path<br>
     *                  E.g. "/storage/emulated/0/"
     */
    void download(@NonNull Set<String> urls, @NonNull String directory, @NonNull ProgressListener progressListener) throws IOException;
}
