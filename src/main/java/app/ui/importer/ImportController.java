/*
 * Contract for an import that the user starts by picking a file; callers check isImporting and
 * getProgress and register listeners for progress, imported data and completion.
 */
package app.ui.importer;

public interface ImportController {
    boolean isImporting();
    void pickImportFile();

    void removeListener(ImportController.ImportListener l);
    void addListener(ImportController.ImportListener l);

    float getProgress();

    interface ImportListener {
        void onProgressChanged();
        void onImportFinished();
        void onDataImported();
    }
}
