/*
 * Declares a single blocking export call that takes a source file, a target name and a MIME type,
 * and returns a String from the implementation. An optional listener can receive progress counts
 * and the completed path.
 */
package ixrenor;

import java.io.File;

public interface FileExporter {
    String exportSynchronous(File file, String fileName, String mimeType, ExportListener exportListener);

    public interface ExportListener {
        void onComplete(String path);

        void onProgress(long current, long total);
    }

    public static final class FileExporterDefaults {
        public static String exportSynchronous$default(FileExporter fileExporter, File file, String fileName, String mimeType, ExportListener exportListener, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exportSynchronous");
            } else if ((mask & 8) != 0) {
                exportListener = null;
            }
            return fileExporter.exportSynchronous(file, fileName, mimeType, exportListener);
        }
    }
}
