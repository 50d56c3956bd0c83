/*
 * Converts density-independent pixels into physical pixels by multiplying by the display density
 * scale factor.
 */
package app.ui.density;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class DensityPixelConverter implements PixelConverter {

    private final Context context;

    public DensityPixelConverter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public float toPixels(int dp) {
        // Uses the system Resources display metrics. For example, 16 dp at density 2.0 returns
        // 32.0f.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
