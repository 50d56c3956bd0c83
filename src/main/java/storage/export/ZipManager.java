/*
 * Declares one call that writes the whole archive and reports its progress through a listener
 * before it returns.
 */
package storage.export;

import java.io.IOException;
import java.util.Set;

/**
 * Packs files and folders into one zip archive.
 */
public interface ZipManager {

    /**
     * Told how far the packing is, from 0 to 1.
     */
    interface ProgressListener {
        void onProgress(float progress);
    }

    /**
     * Writes every path of {@param paths} to the archive {@param destination}: a file becomes a
     * top-level entry named after it, a folder keeps its name and its whole tree.
     */
    void zip(Set<String> paths, String destination, ProgressListener progressListener) throws IOException;
}
