/*
 * Adapts ContextCompat.getColor to the ColorManager interface, using one context for every lookup.
 */
package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.context2.ColorManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a colour resource id into its colour value, resolved against the given context (so the
 * context's theme and configuration apply).
 */
public final class ContextColorManager implements ColorManager {
    private final Context context;

    public ContextColorManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public int transform(int i) {
        // The argument is a colour resource id; an unknown id makes getColor throw
        // Resources.NotFoundException.
        return ContextCompat.getColor(this.context, i);
    }
}
