/*
 * Asks the system input method to show the soft keyboard for a given view, through one shared
 * instance.
 */
package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows and hides the soft keyboard for a view.
 */
public final class KeyboardUtils {

    /**
     * Sole instance; the private constructor keeps callers from making others.
     */
    public static final KeyboardUtils INSTANCE = new KeyboardUtils();

    private KeyboardUtils() {
    }

    /**
     * The view should hold the focus, otherwise the input method ignores the request.
     */
    public final void showKeyboard(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service the call does nothing.
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline it.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
