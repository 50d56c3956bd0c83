/*
 * Styles an activity's system bars on API 23 to 25. On creation and on each tint update, it
 * switches the status bar to dark icons when the theme is not dark. Each bar flag is changed alone
 * through setLightBar, which ModernWindowStyler also uses for the navigation bar.
 */
package app.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Styler for API 23 to 25: the status bar can show dark icons, but navigation bar icons are
 * always white, so a light theme's navigation bar colour is still darkened.
 */
@TargetApi(Build.VERSION_CODES.M)
public class LegacyWindowStyler extends DarkenedStatusBarStyler {

    public LegacyWindowStyler(Activity activity) {
        super(activity);
    }

    /**
     * Sets or clears one light-bar flag (View.SYSTEM_UI_FLAG_LIGHT_*), leaving the other flags as
     * they are.
     */
    protected void setLightBar(int flag, boolean light) {
        final View decorView = activity.getWindow().getDecorView();
        final int flags = decorView.getSystemUiVisibility();
        // Reading the current flags first keeps every other flag, so setting the status bar flag
        // does not clear the navigation bar flag, or the reverse.
        decorView.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }

    @Override
    public void onCreate(boolean darkMode) {
        super.onCreate(darkMode);
        setLightBar(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, !darkMode);
    }

    @Override
    public void updateTint(int color, boolean darkMode) {
        // The colour is applied unchanged; the darkMode flag alone picks light or dark icons.
        activity.getWindow().setStatusBarColor(color);
        setLightBar(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, !darkMode);
    }
}
