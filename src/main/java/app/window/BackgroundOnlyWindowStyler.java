/*
 * Window styler that sets only the window background and leaves onCreate, updateColor and
 * updateTint empty. Subclasses override those methods and reach the window through the protected
 * activity field.
 */
package app.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import kotlin.jvm.internal.Intrinsics;

import zenvador.ViewCallbacks;

/**
 * Styler for API levels below 21, where the system bars cannot be coloured: only the window
 * background takes the colour.
 */
public class BackgroundOnlyWindowStyler implements ViewCallbacks {
    /**
     * Protected so that subclasses can reach the window for bar colours and flags.
     */
    protected final Activity activity;

    public BackgroundOnlyWindowStyler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void onCreate(boolean darkMode) {
        // Nothing to set up before API 21.
    }

    /**
     * Takes the theme's background colour (not a title) and paints the window with it.
     */
    @Override
    public void setTitleRes(int color) {
        // Each call sets a new ColorDrawable, replacing whatever background the window had.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public void updateColor(int color, boolean darkMode) {
        // The navigation bar keeps the system colour before API 21.
    }

    @Override
    public void updateTint(int color, boolean darkMode) {
        // The status bar keeps the system colour before API 21.
    }
}
