/*
 * Builds on ModernWindowStyler and overrides only setLightBar. It turns the view flag for light
 * status bar into the matching WindowInsetsController appearance bit and sets or clears that bit.
 */
package app.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsetsController;

/**
 * Styler for API 30 and up: as on API 26 to 29, but the icon appearance goes through the
 * WindowInsetsController.
 */
@TargetApi(Build.VERSION_CODES.R)
public final class InsetsWindowStyler extends ModernWindowStyler {

    public InsetsWindowStyler(Activity activity) {
        super(activity);
    }

    /**
     * Sets or clears the appearance bit that stands for the light-bar flag; a window without a
     * controller yet is left as it is.
     */
    @Override
    protected void setLightBar(int flag, boolean light) {
        // Any flag other than the light status bar flag maps to the light navigation bar
        // appearance.
        final int appearance = flag == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                : WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        final WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller != null) {
            // The mask limits the change to this one bit: light sets it, a value of 0 clears it,
            // and other appearance bits are left as they are.
            controller.setSystemBarsAppearance(light ? appearance : 0, appearance);
        }
    }
}
