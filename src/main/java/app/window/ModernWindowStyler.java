/*
 * Extends the API 23 styler to the navigation bar on API 26 to 29. On creation it adds the light
 * navigation bar flag for a light theme, and updateColor paints the navigation bar and sets that
 * flag together.
 */
package app.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Styler for API 26 to 29: both bars take the colour as is and show dark icons for a light
 * theme.
 */
@TargetApi(Build.VERSION_CODES.O)
public class ModernWindowStyler extends LegacyWindowStyler {

    public ModernWindowStyler(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(boolean darkMode) {
        // super.onCreate runs first, so the status bar is set up before the navigation bar flag is
        // added.
        super.onCreate(darkMode);
        setLightBar(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, !darkMode);
    }

    @Override
    public void updateColor(int color, boolean darkMode) {
        activity.getWindow().setNavigationBarColor(color);
        setLightBar(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, !darkMode);
    }
}
