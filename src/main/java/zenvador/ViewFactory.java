/*
 * Chooses a window styler for the activity by SDK level, checking the newest threshold first.
 */
package zenvador;

import android.app.Activity;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import app.window.BackgroundOnlyWindowStyler;
import app.window.DarkenedStatusBarStyler;
import app.window.InsetsWindowStyler;
import app.window.LegacyWindowStyler;
import app.window.ModernWindowStyler;

public final class ViewFactory {
    public final ViewCallbacks createView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Thresholds are 30, 26, 23 and 21. For example, SDK 28 gets ModernWindowStyler, SDK 22
        // gets DarkenedStatusBarStyler and SDK 19 gets BackgroundOnlyWindowStyler.
        return Build.VERSION.SDK_INT >= 30 ? new InsetsWindowStyler(activity) : Build.VERSION.SDK_INT >= 26 ? new ModernWindowStyler(activity) : Build.VERSION.SDK_INT >= 23 ? new LegacyWindowStyler(activity) : Build.VERSION.SDK_INT >= 21 ? new DarkenedStatusBarStyler(activity) : new BackgroundOnlyWindowStyler(activity);
    }
}
