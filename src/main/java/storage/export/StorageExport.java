/*
 * Defines the contract for building and sharing the export archive and for exporting that archive
 * through the file exporter, with progress and state reported through listener callbacks.
 */
package storage.export;

import androidx.annotation.NonNull;

public interface StorageExport {
    void addListener(@NonNull StorageExportListener listener);

    void deleteExport();

    void export(boolean force);

    @NonNull
    String getExportFileSize();

    float getExportProgress();

    float getPreparationProgress();

    boolean hasFile();

    boolean isExporting();

    boolean isPreparing();

    void removeListener(@NonNull StorageExportListener listener);

    void startVideoExport(@NonNull String outputFileName);

    interface StorageExportListener {
        void onExportStarted();

        void onPreparingChanged();

        void onProgressChanged();

        void onStateReset();
    }

    final class StorageExportDefaults {
        /**
         * Applies the default for export's force argument: when bit 0 of mask i is set, force is
         * false, so i = 1 calls export(false); a non-null obj throws instead.
         */
        public static void prepareExportWithDefaults(StorageExport $this, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: export");
            }
            $this.export((i & 1) != 0 ? false : z);
        }
    }
}
