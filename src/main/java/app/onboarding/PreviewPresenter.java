/*
 * Lifecycle pair for a preview presenter: start begins observing, stop ends it.
 */
package app.onboarding;

public interface PreviewPresenter {

    void start();

    void stop();
}
