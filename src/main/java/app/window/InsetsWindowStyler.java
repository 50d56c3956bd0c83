package app.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import zenvador.ViewCallbacks;

/**
 * Styler for API 30 and up: both bars take the colour as is, and their icon appearance goes
 * through the WindowInsetsController.
 */
@TargetApi(Build.VERSION_CODES.R)
public final class InsetsWindowStyler implements ViewCallbacks {
    private final Activity activity;

    public InsetsWindowStyler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Sets or clears one appearance bit; a window without a controller yet is left as it is.
     */
    private void setAppearance(int appearance, boolean set) {
        final WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller != null) {
            controller.setSystemBarsAppearance(set ? appearance : 0, appearance);
        }
    }

    @Override
    public void onCreate(boolean darkMode) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, !darkMode);
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, !darkMode);
    }

    @Override
    public void setTitleRes(int resId) {
        activity.setTitle(resId);
    }

    @Override
    public void updateColor(int color, boolean darkMode) {
        activity.getWindow().setNavigationBarColor(color);
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, !darkMode);
    }

    @Override
    public void updateTint(int color, boolean darkMode) {
        activity.getWindow().setStatusBarColor(color);
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, !darkMode);
    }
}
