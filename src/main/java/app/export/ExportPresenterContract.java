/*
 * The view calls onStart on attach and onStop on detach; each of the other four methods maps to
 * one widget event of the row.
 */
package app.export;

/**
 * User actions and lifecycle of the export row, forwarded by its view to the presenter.
 */
public interface ExportPresenterContract {

  void onStart();

  void onStop();

  /**
   * The export switch was turned on: prepare the export.
   */
  void onStartExportRequested();

  /**
   * The export switch was turned off: delete the export.
   */
  void onStopExportRequested();

  /**
   * Prepare the export again from the current downloads.
   */
  void onResetExportRequested();

  /**
   * Copy the prepared export to the Movies folder.
   */
  void onSaveToMoviesRequested();
}
