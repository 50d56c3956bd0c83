/*
 * Extends the background-only styler for API 21 and 22. onCreate sets the window flags that let
 * the window draw the bar colours. updateColor and updateTint then colour the navigation bar and
 * the status bar, darkening the colour when darkMode is false.
 */
package app.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * Styler for API 21 and 22: the bars can be coloured but their icons are always white, so a light
 * theme's bar colours are darkened to keep the icons readable.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DarkenedStatusBarStyler extends BackgroundOnlyWindowStyler {

    public DarkenedStatusBarStyler(Activity activity) {
        super(activity);
    }

    /**
     * Mixes black into a light colour so that white icons stay readable on it.
     */
    protected static int darken(int color) {
        // Blends 40 percent toward black; white 0xFFFFFFFF gives 255 × 0.6 = 153 per channel, so
        // 0xFF999999.
        return ColorUtils.blendARGB(color, Color.BLACK, 0.4f);
    }

    @Override
    public void onCreate(boolean darkMode) {
        // Bar colours are drawn by the window only with this flag and without the translucent
        // flags.
        final Window window = activity.getWindow();
        // Bar colours set while the translucent flags are on would not show, so those flags are
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public void updateColor(int color, boolean darkMode) {
        // In dark mode the colour is used as it is; otherwise it is darkened, for example white
        // becomes 0xFF999999.
        activity.getWindow().setNavigationBarColor(darkMode ? color : darken(color));
    }

    @Override
    public void updateTint(int color, boolean darkMode) {
        activity.getWindow().setStatusBarColor(darkMode ? color : darken(color));
    }
}
