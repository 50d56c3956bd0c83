/*
 * Two calls with no arguments or results; start comes before stop.
 */
package app.mainactivity.hotrow;

/**
 * Lifecycle of the hot row presenter: started when the view is attached, stopped when detached.
 */
public interface HotRowPresenter {

    void start();

    void stop();
}
