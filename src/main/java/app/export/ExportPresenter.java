/*
 * Mediates between the export screen and the storage export, theme, permission, clock and toast
 * services. onStart registers the export and theme listeners and pushes the full state to the
 * screen once; onStop unregisters them, so events reach the screen only between those two calls.
 * Export events map onto three refresh methods, each reading current values from the export
 * manager instead of caching them. Start, stop and save requests are refused with a toast while
 * preparation runs; otherwise they start, delete or save the export.
 */
package app.export;

import android.annotation.SuppressLint;

import permission.PermissionManager;

import storage.export.StorageExport;

import theme.Theme;
import theme.ThemeManager;

import app.clock.TimeManager;

import toast.Toaster;

public final class ExportPresenter implements ExportPresenterContract {

  private final ExportScreen screen;
  private final permission.PermissionManager permissionManager;
  private final StorageExport storageExportManager;
  private final ThemeManager themeManager;
  private final TimeManager timeManager;
  private final Toaster toastManager;
  /**
   * Both listeners are built once in field initializers so the instance added in onStart is the
   * same one removed in onStop; a newly built listener would not be the registered one.
   */
  private final StorageExport.StorageExportListener exportListener = createExportListener();
  private final ThemeManager.ThemeListener themeListener = createThemeListener();

  public ExportPresenter(ExportScreen screen, PermissionManager permissionExternalStorageManager, StorageExport storageExportManager, ThemeManager themeManager, TimeManager timeManager, Toaster toastManager) {
    this.screen = screen;
    this.permissionManager = permissionExternalStorageManager;
    this.storageExportManager = storageExportManager;
    this.themeManager = themeManager;
    this.timeManager = timeManager;
    this.toastManager = toastManager;
  }

  private StorageExport.StorageExportListener createExportListener() {
    return new StorageExport.StorageExportListener() {
      @Override
      public void onExportStarted() {
        // Start and progress events both refresh the preparation progress; progress events and
        // onStateReset refresh the export progress too.
        updateMusicProgress();
      }

      @Override
      public void onProgressChanged() {
        updateMusicProgress();
        updateVideoProgress();
      }

      @Override
      public void onPreparingChanged() {
        updateSettings();
      }

      @Override
      public void onStateReset() {
        updateSettings();
        updateVideoProgress();
      }
    };
  }

  private ThemeManager.ThemeListener createThemeListener() {
    return new ThemeManager.ThemeListener() {
      @Override
      public void onThemeChanged() {
        updateTheme();
      }
    };
  }

  /**
   * Renders export progress as a whole percent: the fraction is scaled by 100 and truncated toward
   * zero, so 0.456 gives "45%" and 0.999 gives "99%".
   */
  private void updateVideoProgress() {
    boolean isExporting = storageExportManager.isExporting();
    float exportProgress = storageExportManager.getExportProgress();
    String exportProgressText = ((int) (exportProgress * 100)) + "%";

    screen.setMusicEnabled(isExporting);
    screen.setVideoProgressLabel(exportProgressText);
  }

  /**
   * One hasFile flag drives the switch and both options so they stay in step, then the export
   * manager's size string is shown in the folder-path slot.
   */
  private void updateSettings() {
    boolean hasFile = storageExportManager.hasFile();

    screen.setSwitchChecked(hasFile);
    screen.setVideoEnabled(hasFile);
    screen.setPlaylistEnabled(hasFile);

    String fileSizeText = storageExportManager.getExportFileSize();
    screen.setFolderPath(fileSizeText);
  }

  /**
   * Same percent conversion as updateVideoProgress, applied to the preparation fraction; for
   * example 0.5 gives "50%".
   */
  private void updateMusicProgress() {
    boolean isPreparing = storageExportManager.isPreparing();
    float preparationProgress = storageExportManager.getPreparationProgress();
    String progressText = ((int) (preparationProgress * 100)) + "%";

    screen.setExporting(isPreparing);
    screen.setMusicProgressLabel(progressText);
  }

  /**
   * Full refresh used on start, because events that fired while the listeners were removed were
   * never seen.
   */
  private void updateAll() {
    updateSettings();
    updateMusicProgress();
    updateVideoProgress();
    updateTheme();
  }

  /**
   * Copies three theme colours to the screen; the accent colour is taken from the theme's seek bar
   * colour.
   */
  private void updateTheme() {
    Theme theme = themeManager.getTheme();

    int backgroundColor = theme.getBackgroundColor();
    int accentColor = theme.getSeekBarColor();
    int textColor = theme.getPrimaryTextColor();

    screen.setBackgroundColor(backgroundColor);
    screen.setAccentColor(accentColor);
    screen.setTextColor(textColor);
  }

  @Override
  public void onStart() {
    // Listeners are added before updateAll, so a change arriving during the initial refresh still
    // leads to a later update instead of being lost.
    storageExportManager.addListener(exportListener);
    themeManager.addListener(themeListener);
    updateAll();
  }

  @Override
  public void onStop() {
    storageExportManager.removeListener(exportListener);
    themeManager.removeListener(themeListener);
  }

  @Override
  public void onStartExportRequested() {
    // isPreparing is the busy check; while it is true a toast is shown and no new export starts.
    boolean isExporting = storageExportManager.isPreparing();

    if (isExporting) {
      Toaster.ToasterDefaults.toast(toastManager, "Is exporting", false, 2, null);
    } else {
      storageExportManager.export(true);
    }
  }

  @Override
  public void onStopExportRequested() {
    boolean isExporting = storageExportManager.isPreparing();

    if (isExporting) {
      Toaster.ToasterDefaults.toast(toastManager, "Is exporting", false, 2, null);
    } else {
      // When not preparing, a stop request deletes the existing export through deleteExport.
      storageExportManager.deleteExport();
    }
  }

  @Override
  public void onResetExportRequested() {
    // Unlike the start, stop and save requests, reset is not guarded by isPreparing; it goes
    // through StorageExport's defaults helper.
    StorageExport.StorageExportDefaults.prepareExportWithDefaults(storageExportManager, false, 1, null);
  }

  /**
   * Lint cannot see that permissionManager guards the export call, hence the suppression.
   */
  @SuppressLint("MissingPermission")
  @Override
  public void onSaveToMoviesRequested() {
    boolean isExporting = storageExportManager.isPreparing();

    if (isExporting) {
      Toaster.ToasterDefaults.toast(toastManager, "Is exporting", false, 2, null);
    } else {
      boolean hasPermission = permissionManager.hasPermission();
      if (!hasPermission) {
        // Without permission this only asks for it; nothing here retries the save once permission
        // is granted.
        permissionManager.requestPermission();
      } else {
        // The timestamp pattern has second resolution, so two saves within the same second produce
        // the same file name.
        String fileName = "music_exported_videos_" + timeManager.localize("yyyy_MM_dd_HH_mm_ss") + ".zip";
        storageExportManager.startVideoExport(fileName);
        // The toast is shown right after startVideoExport returns, reporting the target path under
        // /Movies/.
        Toaster.ToasterDefaults.toast(toastManager, "File copying to /Movies/" + fileName, false, 2, null);
      }
    }
  }
}
