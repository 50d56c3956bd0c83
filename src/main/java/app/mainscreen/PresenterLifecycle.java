/*
 * Two hooks without arguments or results; onStart comes before onStop.
 */
package app.mainscreen;

/**
 * Start/stop hooks a view gives its presenter: started when the view is attached, stopped when it
 * is detached.
 */
public interface PresenterLifecycle {

    void onStart();

    void onStop();
}
