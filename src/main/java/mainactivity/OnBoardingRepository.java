/*
 * Stored onboarding state: a completed query plus started and finished marks.
 */
package mainactivity;

public interface OnBoardingRepository {

    boolean isCompleted();

    void markStarted();

    void markFinished();
}
