/*
 * Immutable holder of a non-null File, with a toString that includes the file's path.
 */
package pg;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * The file a response body is written to.
 */
public final class ResponseFile {
    private final File file;

    public ResponseFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
    }

    public final File getFile() {
        return this.file;
    }

    /**
     * Shows the path as File.toString gives it.
     */
    public String toString() {
        return "ResponseFile(file=" + this.file + ")";
    }
}
