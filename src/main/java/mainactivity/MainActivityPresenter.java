/*
 * Contract for a paged screen's presenter: lifecycle hooks, activity attach and restore, page
 * stepping and teardown.
 */
package mainactivity;

import android.app.Activity;

public interface MainActivityPresenter {

    void onResume();

    void onPause();

    void attachActivity(Activity activity);

    void onNextPage();

    void release();

    void refreshPage();

    void detachIfAttached();

    void restoreActivity(Activity activity);
}
