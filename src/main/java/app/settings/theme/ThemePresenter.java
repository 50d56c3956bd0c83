/*
 * Presenter for the theme picker row. onAttached registers listeners on FullVersionManager and
 * ThemeManager and refreshes once, so the shop icons and colors match the current state.
 * onDetached removes those listeners, so the two calls must be paired. Free options (system,
 * light, dark) log analytics, store the selection through the app-level theme manager and notify
 * the screen. Paid options log, then either start the full-version purchase or apply the theme,
 * depending on full-version and shop state.
 */
package app.settings.theme;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.analytics2.AnalyticsEventManager;
import fullversion.FullVersionManager;
import app.theme.ThemeSelection;
import theme.Theme;
import theme.ThemeManager;

public final class ThemePresenter implements ThemeUserAction {

    @NonNull private final ThemeScreen screen;
    @NonNull private final AnalyticsEventManager analytics;
    @NonNull private final FullVersionManager fullVersionManager;
    @NonNull private final ThemeManager themeManager;
    /**
     * A different ThemeManager from the one above. This one stores the user's ThemeSelection,
     * while the other supplies the current colors and change events.
     */
    @NonNull private final app.theme.ThemeManager themeSelectionManager;
    /**
     * Created once and kept, so removeListener receives the same instance that addListener
     * registered.
     */
    @NonNull private final FullVersionManager.FullVersionListener fullVersionListener;
    @NonNull private final ThemeManager.ThemeListener themeListener;

    public ThemePresenter(
            @NonNull ThemeScreen screen,
            @NonNull AnalyticsEventManager analyticsEventManager,
            @NonNull FullVersionManager fullVersionManager,
            @NonNull ThemeManager themeManager,
            @NonNull app.theme.ThemeManager themeSelectionManager
    ) {
        this.screen = screen;
        this.analytics = analyticsEventManager;
        this.fullVersionManager = fullVersionManager;
        this.themeManager = themeManager;
        this.themeSelectionManager = themeSelectionManager;

        // Both listeners call back into this presenter. They are built here but do nothing until
        // onAttached registers them.
        this.fullVersionListener = createFullVersionListener();
        this.themeListener = createThemeListener();
    }

    @NonNull
    private FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                updateShopVisibility();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                updateThemeSelection();
            }
        };
    }

    private void updateShopVisibility() {
        final boolean isFullVersion = fullVersionManager.isFullVersion();
        final boolean isShopAvailable = fullVersionManager.isShopAvailable();
        // The shop shows only when the user lacks the full version and a shop is available. For
        // example, full version false and shop true gives visible. A full-version user sees no
        // shop even if a shop exists.
        final boolean isVisible = !isFullVersion && isShopAvailable;
        if (isVisible) {
            // Both branches hide the loader; only the shop icon visibility differs.
            screen.setLoaderVisible(false);
            screen.setShopVisible(true);
        } else {
            screen.setLoaderVisible(false);
            screen.setShopVisible(false);
        }
    }

    private void refresh() {
        updateShopVisibility();
        updateThemeSelection();
    }

    /**
     * Reads the current Theme each time, so a theme change event repaints the row in the new
     * colors.
     */
    private void updateThemeSelection() {
        final Theme theme = themeManager.getTheme();
        screen.setWrapperColor(theme.getCardBackgroundColor());
        screen.setTextColor(theme.getPrimaryTextColor());
    }

    @Override
    public void onAttached() {
        fullVersionManager.addListener(fullVersionListener);
        themeManager.addListener(themeListener);
        // Refreshes after registering, so a change that lands between the two is reflected either
        // by this refresh or by a listener call.
        refresh();
    }

    @Override
    public void onDetached() {
        // Must mirror onAttached; the view calls this from onDetachedFromWindow.
        fullVersionManager.removeListener(fullVersionListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onSystemSelected() {
        analytics.settingsThemeSystemClicked();
        // Free option, so there is no full-version check.
        themeSelectionManager.setThemeSelection(ThemeSelection.SYSTEM);
        screen.onSelectionChanged();
    }

    @Override
    public void onLightSelected() {
        analytics.settingsThemeLightClicked();
        themeSelectionManager.setThemeSelection(ThemeSelection.LIGHT);
        screen.onSelectionChanged();
    }

    @Override
    public void onLightRedSelected(Activity activity) {
        analytics.settingsThemeLightRedClicked();
        final boolean isFullVersion = fullVersionManager.isFullVersion();
        final boolean isShopAvailable = fullVersionManager.isShopAvailable();
        // Same rule as updateShopVisibility, computed fresh at click time. While the shop icon
        // would be visible, the click starts a purchase and the theme is left unchanged. Otherwise
        // the theme is applied, including when no shop is available at all.
        final boolean isPlusVisible = !isFullVersion && isShopAvailable;
        if (isPlusVisible) {
            // The selection is not stored on this path. The full-version listener only refreshes
            // shop visibility, so after buying, the user picks the theme again to apply it.
            fullVersionManager.purchaseFullVersion(activity);
        } else {
            themeSelectionManager.setThemeSelection(ThemeSelection.LIGHT_RED);
            screen.onSelectionChanged();
        }
    }

    @Override
    public void onDarkSelected() {
        analytics.settingsThemeDarkClicked();
        themeSelectionManager.setThemeSelection(ThemeSelection.DARK);
        screen.onSelectionChanged();
    }

    @Override
    public void onDarkNeonSelected(Activity activity) {
        // Same purchase-or-apply rule as onLightRedSelected, here for DARK_NEON.
        analytics.settingsThemeDarkNeonClicked();
        final boolean isFullVersion = fullVersionManager.isFullVersion();
        final boolean isShopAvailable = fullVersionManager.isShopAvailable();
        final boolean isPlusVisible = !isFullVersion && isShopAvailable;
        if (isPlusVisible) {
            fullVersionManager.purchaseFullVersion(activity);
        } else {
            themeSelectionManager.setThemeSelection(ThemeSelection.DARK_NEON);
            screen.onSelectionChanged();
        }
    }

    @Override
    public void onDarkRedSelected(Activity activity) {
        // Same purchase-or-apply rule as onLightRedSelected, here for DARK_RED.
        analytics.settingsThemeDarkRedClicked();
        final boolean isFullVersion = fullVersionManager.isFullVersion();
        final boolean isShopAvailable = fullVersionManager.isShopAvailable();
        final boolean isPlusVisible = !isFullVersion && isShopAvailable;
        if (isPlusVisible) {
            fullVersionManager.purchaseFullVersion(activity);
        } else {
            themeSelectionManager.setThemeSelection(ThemeSelection.DARK_RED);
            screen.onSelectionChanged();
        }
    }

    @Override
    public void onTrulyDarkSelected(Activity activity) {
        // Same purchase-or-apply rule as onLightRedSelected, here for TRULY_DARK.
        analytics.settingsThemeTrulyDarkClicked();
        final boolean isFullVersion = fullVersionManager.isFullVersion();
        final boolean isShopAvailable = fullVersionManager.isShopAvailable();
        final boolean isPlusVisible = !isFullVersion && isShopAvailable;
        if (isPlusVisible) {
            fullVersionManager.purchaseFullVersion(activity);
        } else {
            themeSelectionManager.setThemeSelection(ThemeSelection.TRULY_DARK);
            screen.onSelectionChanged();
        }
    }
}
