/*
 * Events a home screen forwards to its presenter: selection, resume and pause.
 */
package app.home3;

public interface HomeCallbacks {
    void onHomeSelected();

    void onResume();

    void onPause();

}
