package common;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers around Context.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The application context of the given context, or the context itself when it has none (a
     * context not yet attached to an application).
     */
    public static Context applicationContext(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }
}
