package context;

import android.content.Context;

/**
 * Gives access to the application Context.
 */
public interface ContextProvider {
    Context getContext();

    /**
     * Same as {@link #getContext()}; some callers use this shorter name.
     */
    default Context get() {
        return getContext();
    }
}
