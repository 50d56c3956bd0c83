/*
 * Provides lazy view lookups on an activity. Each method returns a Lazy that calls findViewById
 * only when its value is first read, and keeps the result after that. The value therefore must not
 * be read before the activity's layout contains the view. The three methods differ only in result
 * type (caller-chosen generic, TextView, or plain View), and each uses its own provider class as
 * the function.
 */
package app.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViews {

    /**
     * The single shared instance; the constructor is private.
     */
    public static final ActivityViews INSTANCE = new ActivityViews();

    private ActivityViews() {
        super();
    }

    /**
     * Find the first view matching the view id.
     */
    public <T extends View> Lazy<T> findView(Activity activity, int viewId) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        // NONE mode takes no lock, so the value should be read from one thread, such as the UI
        // thread.
        return LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new FindViewProvider(activity, viewId)
        );
    }

    /**
     * Find the first view matching the view id.
     */
    public Lazy<TextView> findTextView(Activity activity, int viewId) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        return LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new FindTextViewProvider(activity, viewId)
        );
    }

    /**
     * Find the first view matching the view id.
     */
    public Lazy<View> findPlainView(Activity activity, int viewId) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        return LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new FindPlainViewProvider(activity, viewId)
        );
    }

    // kotlin compat below

    private static final class FindViewProvider extends Lambda implements Function0 {
        final Activity activity;
        final int viewId;

        FindViewProvider(Activity activity, int viewId) {
            // Arity 0 matches Function0: the lookup takes no arguments.
            super(0);
            this.activity = activity;
            this.viewId = viewId;
        }

        @Override
        public final View invoke() {
            // The result is not cast here; the type T chosen by the caller is enforced only where
            // the value is used.
            return activity.findViewById(viewId);
        }
    }

    private static final class FindTextViewProvider extends Lambda<TextView> implements Function0<TextView> {
        final Activity activity;
        final int viewId;

        FindTextViewProvider(Activity activity, int viewId) {
            super(0);
            this.activity = activity;
            this.viewId = viewId;
        }

        @Override
        public final TextView invoke() {
            // Throws ClassCastException on first read if the id names a view that is not a
            // TextView.
            return (TextView) activity.findViewById(viewId);
        }
    }

    private static final class FindPlainViewProvider extends Lambda<View> implements Function0<View> {
        final Activity activity;
        final int viewId;

        FindPlainViewProvider(Activity activity, int viewId) {
            super(0);
            this.activity = activity;
            this.viewId = viewId;
        }

        @Override
        public final View invoke() {
            return activity.findViewById(viewId);
        }
    }
}
