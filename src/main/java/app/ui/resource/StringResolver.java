/*
 * Resolves Android string resources through the stored context, either right away, with one format
 * argument, or lazily on first use.
 */
package app.ui.resource;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import strings.StringManager;

public final class StringResolver implements StringManager {

    private final Context context;

    public StringResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public String getString(int stringRes, String stringToInject) {
        Intrinsics.checkNotNullParameter(stringToInject, "stringToInject");

        // stringToInject fills the resource's format placeholder. For example, "Hello %s" with
        // "world" gives "Hello world".
        final String string = context.getString(stringRes, stringToInject);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringRes, stringToInject)");
        return string;
    }

    @Override
    public Lazy<String> getLazyString(final int stringRes) {
        // NONE mode takes no lock: the string is looked up once, on first access, and then kept,
        // so the Lazy should be read from a single thread.
        return LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new Function0<String>() {
                @Override
                public final String invoke() {
                    return getString(stringRes);
                }
            }
        );
    }

    @Override
    public String getString(int stringRes) {
        final String string = context.getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringRes)");
        return string;
    }
}
