/*
 * Both methods create their target folder, copy bytes with one 8 KB buffer, and report a float
 * fraction to the listener. writeStream walks the archive entry by entry and turns any IOException
 * into a RuntimeException. download fetches the urls in the set's iteration order and lets an
 * IOException end the loop.
 */
package app.music.download;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Plain java.io implementation: writeStream unpacks a zip archive into a folder, download fetches
 * each url into a file of the directory. Progress goes from 0 to 1.
 */
public final class MusicDownloaderImpl implements MusicDownloader {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Unpacks the zip archive read from {@param inputStream} into the folder {@param outFileName}.
     * Progress is the share of the stream read, when its size is known, and 1 at the end.
     */
    @Override
    public void writeStream(@NonNull InputStream inputStream, @NonNull String outFileName, @NonNull ProgressListener progressListener) {
        File outDir = new File(outFileName);
        // If the folder cannot be made, the first file write fails and ends in the
        // RuntimeException below.
        outDir.mkdirs();
        long total;
        try {
            total = inputStream.available();
        } catch (IOException e) {
            // A total of 0 skips all progress inside the loop; only the final 1 is reported.
            total = 0;
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        // Counts uncompressed bytes over all entries, so it can pass total; Math.min caps the
        // fraction, e.g. 1500 read of 1000 gives 1.
        long read = 0;
        try (ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // An entry must stay inside the folder ("../" names are skipped).
                if (!file.getCanonicalPath().startsWith(outDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    int count;
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                        read += count;
                        if (total > 0) {
                            progressListener.onProgress(Math.min(1f, read / (float) total));
                        }
                    }
                }
            }
        } catch (IOException e) {
            // On failure the final progress of 1 is never sent.
            throw new RuntimeException(e);
        }
        progressListener.onProgress(1f);
    }

    /**
     * Fetches the urls one after the other; each file is named after the last path segment of its
     * url. Progress is the share of urls done.
     */
    @Override
    public void download(@NonNull Set<String> urls, @NonNull String directory, @NonNull ProgressListener progressListener) throws IOException {
        File outDir = new File(directory);
        outDir.mkdirs();
        int done = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        for (String url : urls) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                String path = connection.getURL().getPath();
                // The query string is not part of getPath, so /a/b.mp3?x=1 gives b.mp3; two urls
                // with the same last segment write to the same file.
                String name = path.substring(path.lastIndexOf('/') + 1);
                if (name.isEmpty()) {
                    // An empty name comes from a path ending in '/' or an empty path; the url's
                    // hash, possibly negative such as -42, names the file instead.
                    name = String.valueOf(url.hashCode());
                }
                try (InputStream inputStream = connection.getInputStream();
                     OutputStream outputStream = new FileOutputStream(new File(outDir, name))) {
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                }
            } finally {
                // Runs even when the copy fails, so the connection is released before the
                // exception leaves.
                connection.disconnect();
            }
            done++;
            // Sent after each finished file, e.g. 1/3, 2/3, then 1 for three urls; an empty set
            // sends nothing, and a failure stops further reports.
            progressListener.onProgress(done / (float) urls.size());
        }
    }
}
