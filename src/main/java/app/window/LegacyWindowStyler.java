package app.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

import zenvador.ViewCallbacks;

/**
 * Styler for API 23 to 25: the status bar can show dark icons, but navigation bar icons are
 * always white, so a light theme's navigation bar colour is darkened.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class LegacyWindowStyler implements ViewCallbacks {
    private final Activity activity;

    public LegacyWindowStyler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    private static int darken(int color) {
        return ColorUtils.blendARGB(color, Color.BLACK, 0.4f);
    }

    /**
     * Dark icons on the status bar for a light theme; only the light-status-bar bit is changed.
     */
    private void setLightStatusBar(boolean light) {
        final View decorView = activity.getWindow().getDecorView();
        final int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onCreate(boolean darkMode) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setLightStatusBar(!darkMode);
    }

    @Override
    public void setTitleRes(int resId) {
        activity.setTitle(resId);
    }

    @Override
    public void updateColor(int color, boolean darkMode) {
        activity.getWindow().setNavigationBarColor(darkMode ? color : darken(color));
    }

    @Override
    public void updateTint(int color, boolean darkMode) {
        activity.getWindow().setStatusBarColor(color);
        setLightStatusBar(!darkMode);
    }
}
