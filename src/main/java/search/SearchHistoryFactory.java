/*
 * Builds a new SearchHistoryStore on each call from the ServiceLocator clock and a private
 * SharedPreferences file.
 */
package search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.factory.ServiceLocator;

import app.clock.TimeManager;

public final class SearchHistoryFactory {

    public final @NonNull
    SearchHistory create() {
        final TimeManager timeManager = ServiceLocator.accessor.getClock();
        final SharedPreferences sharedPreferences = createPreferences();
        return new SearchHistoryStore(timeManager, sharedPreferences);
    }

    private @NonNull
    SharedPreferences createPreferences() {
        Context context = ServiceLocator.accessor.getContext();
        // The file name must stay the same, or history saved earlier will no longer be found.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SearchHistoryManager",
                Context.MODE_PRIVATE);
        return sharedPreferences;
    }
}
