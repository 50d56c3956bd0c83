/*
 * Onboarding state: whether completed, begin and finish marks, and starter-content setup.
 */
package mainactivity;

public interface OnBoardingManager {

    boolean isCompleted();

    void begin();

    void finish();

    boolean prepareStarterContent();
}
