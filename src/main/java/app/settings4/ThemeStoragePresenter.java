/*
 * Keeps a SettingsView in step with the import progress of an ImportController and with the
 * colours of the current ThemeManager theme. Both listener objects are built once in the
 * constructor, so onStart and onStop add and remove the very same instances. If onStop is not
 * called after onStart, the listeners stay registered. Each event re-reads the full state instead
 * of using event data. onStart refreshes everything at once, so the screen is correct even if
 * changes happened while it was stopped.
 */
package app.settings4;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

import app.ui.importer.ImportController;

/**
 * Presenter for theme and storage settings.
 */
public final class ThemeStoragePresenter implements SettingsPresenter {
    private final SettingsView screen;
    private final ImportController storageImportManager;
    private final ThemeManager themeManager;
    private final ImportController.ImportListener storageListener;
    private final ThemeManager.ThemeListener themeListener;

    public ThemeStoragePresenter(SettingsView screen, ImportController storageImportManager, ThemeManager themeManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(storageImportManager, "storageImportManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        
        this.screen = screen;
        this.storageImportManager = storageImportManager;
        this.themeManager = themeManager;
        // These are kept in fields because removeListener must receive the same object that
        // addListener was given.
        this.storageListener = createStorageListener();
        this.themeListener = createThemeListener();
    }

    private ImportController.ImportListener createStorageListener() {
        return new ImportController.ImportListener() {
            @Override
            public void onProgressChanged() {
                // All three import events lead to the same full refresh, which reads the current
                // state back from the controller.
                updateStorageState();
            }

            @Override
            public void onImportFinished() {
                updateStorageState();
            }

            @Override
            public void onDataImported() {
                updateStorageState();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                updateThemeState();
            }
        };
    }

    private void updateStorageState() {
        boolean isImporting = storageImportManager.isImporting();
        // The import control is disabled while an import runs, so another import cannot be
        // requested until the current one ends.
        screen.setImportEnabled(!isImporting);
        
        // The fraction is scaled by 100 and then truncated toward zero; for example, a progress of
        // 0.457 gives 45 and shows "45%".
        int progressPercentage = (int) (storageImportManager.getProgress() * 100);
        screen.setProgressText(progressPercentage + "%");
    }

    private void refreshAll() {
        updateStorageState();
        updateThemeState();
    }

    private void updateThemeState() {
        Theme theme = themeManager.getTheme();
        screen.setTextColor(theme.getPrimaryTextColor());
        // The seek bar colour of the theme is used as the screen's accent colour.
        screen.setAccentColor(theme.getSeekBarColor());
        screen.setBackgroundColor(theme.getBackgroundColor());
    }

    @Override
    public void onStart() {
        storageImportManager.addListener(storageListener);
        themeManager.addListener(themeListener);
        // The refresh runs after registering, so a change that arrives during registration is
        // still reported through a listener.
        refreshAll();
    }

    @Override
    public void onStop() {
        storageImportManager.removeListener(storageListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onImportRequested() {
        storageImportManager.pickImportFile();
    }
}
