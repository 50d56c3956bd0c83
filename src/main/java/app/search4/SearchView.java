/*
 * Operations SearchPresenter offers its host: start/stop lifecycle, load-ending callbacks, filter
 * selection by list position, reset and activity binding.
 */
package app.search4;

import android.app.Activity;

public interface SearchView {

    void onStart();

    void onStop();

    void onLoadError();

    void onLoadCancelled();

    void setFilterPositions(
        final int durationPosition,
        final int datePosition,
        final int typePosition,
        final int sortPosition
    );

    void bindActivity(final Activity activity);

    void resetFilters();
}
