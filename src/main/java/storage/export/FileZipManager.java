/*
 * Writes a zip archive in two passes. First, collect walks each path and gathers every regular
 * file, its entry name and the sum of their sizes. Then zip copies the files in that order through
 * one shared buffer, reporting bytes written over that sum as progress and finishing with 1.
 */
package storage.export;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Zips with java.util.zip; progress is the share of bytes written.
 */
public final class FileZipManager implements ZipManager {

    /**
     * Bytes per read, so progress is reported at most once per 8192 bytes copied.
     */
    private static final int BUFFER_SIZE = 8192;

    @Override
    public void zip(Set<String> paths, String destination, ProgressListener progressListener) throws IOException {
        Intrinsics.checkNotNullParameter(paths, "paths");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(progressListener, "progressListener");
        // Every regular file with its entry name, collected first so the total size is known.
        final List<File> files = new ArrayList<>();
        // Parallel to files: names.get(i) is the entry name of files.get(i).
        final List<String> names = new ArrayList<>();
        long total = 0;
        for (String path : paths) {
            final File root = new File(path);
            // Two paths with the same last name give the same entry name, and ZipOutputStream then
            // throws a ZipException for the duplicate entry.
            total += collect(root, root.getName(), files, names);
        }
        final byte[] buffer = new byte[BUFFER_SIZE];
        long written = 0;
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(destination))) {
            for (int i = 0; i < files.size(); i++) {
                zipOutputStream.putNextEntry(new ZipEntry(names.get(i)));
                try (InputStream inputStream = new FileInputStream(files.get(i))) {
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, count);
                        written += count;
                        if (total > 0) {
                            // Capped at 1 in case a file grew after it was measured; for example,
                            // 8192 of 20000 bytes reports 0.4096.
                            progressListener.onProgress(Math.min(1f, written / (float) total));
                        }
                    }
                }
                zipOutputStream.closeEntry();
            }
        }
        // Sent even when nothing was collected, because total is then 0 and no chunk reported
        // progress.
        progressListener.onProgress(1f);
    }

    /**
     * Adds the files under {@param file} (or the file itself) and returns their total size.
     */
    private static long collect(File file, String name, List<File> files, List<String> names) {
        if (file.isDirectory()) {
            long size = 0;
            final File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Entry names use '/' at every level, so folder a holding b/c.mp3 gives the
                    // entry a/b/c.mp3; empty folders add no entry.
                    size += collect(child, name + "/" + child.getName(), files, names);
                }
            }
            return size;
        }
        // Paths that do not exist, and other entries that are not regular files, add nothing.
        if (!file.isFile()) {
            return 0;
        }
        files.add(file);
        names.add(name);
        return file.length();
    }
}
