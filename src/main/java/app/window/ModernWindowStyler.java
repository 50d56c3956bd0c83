package app.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import zenvador.ViewCallbacks;

/**
 * Styler for API 26 to 29: both bars take the colour as is and show dark icons for a light
 * theme, through the system UI visibility flags.
 */
@TargetApi(Build.VERSION_CODES.O)
public final class ModernWindowStyler implements ViewCallbacks {
    private final Activity activity;

    public ModernWindowStyler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Sets or clears one light-bar flag, leaving the other flags as they are.
     */
    private void setFlag(int flag, boolean set) {
        final View decorView = activity.getWindow().getDecorView();
        final int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(set ? flags | flag : flags & ~flag);
    }

    @Override
    public void onCreate(boolean darkMode) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, !darkMode);
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, !darkMode);
    }

    @Override
    public void setTitleRes(int resId) {
        activity.setTitle(resId);
    }

    @Override
    public void updateColor(int color, boolean darkMode) {
        activity.getWindow().setNavigationBarColor(color);
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, !darkMode);
    }

    @Override
    public void updateTint(int color, boolean darkMode) {
        activity.getWindow().setStatusBarColor(color);
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, !darkMode);
    }
}
