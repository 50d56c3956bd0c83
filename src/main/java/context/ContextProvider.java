package context;

import android.content.Context;

/**
 * Gives access to the application Context.
 */
public interface ContextProvider {
    Context getContext();
}
