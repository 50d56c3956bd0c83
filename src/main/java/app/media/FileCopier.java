/*
 * Copies one file to another path in 1 KB chunks and reports the running byte count against the
 * source length to an optional listener after each chunk. A single shared instance is used, and
 * each call blocks until the copy is done.
 */
package app.media;

import kotlin.io.NoSuchFileException;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCopier {

    public static final FileCopier instance = new FileCopier();

    private FileCopier() {}

    public interface ProgressListener {
        void onProgress(long progressBytes, long totalBytes);
    }

    /**
     * Returns without copying when the target exists and replaceExisting is false. A missing
     * source throws NoSuchFileException. For a 2500-byte file where each read fills the buffer,
     * the listener sees 1024/2500, 2048/2500 and 2500/2500. An empty file produces no calls.
     */
    public void copyFile(File inputFile, File outputFile, boolean replaceExisting, ProgressListener listener)
            throws IOException {
        Intrinsics.checkNotNullParameter(inputFile, "inputFile");
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");

        if (!inputFile.exists())
            throw new NoSuchFileException(inputFile, null, "The source file doesn't exist.");

        if (outputFile.exists()) {
            if (!replaceExisting) return;
            outputFile.delete();
        }

        File parent = outputFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }

        outputFile.createNewFile();

        FileInputStream input = new FileInputStream(inputFile);
        FileOutputStream output = new FileOutputStream(outputFile);

        int size;
        long processed = 0;
        long total = inputFile.length();
        byte[] bytes = new byte[1024];

        while ((size = input.read(bytes)) != -1) {
            output.write(bytes, 0, size);
            processed += size;
            if (listener != null)
                listener.onProgress(processed, total);
        }

        input.close();
        output.flush();
        output.close();
    }
}
