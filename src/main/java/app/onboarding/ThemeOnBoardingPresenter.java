/*
 * Actions of the onboarding theme page: start, stop, and choosing dark or light.
 */
package app.onboarding;

public interface ThemeOnBoardingPresenter {

    void start();

    void stop();

    void selectDarkTheme();

    void selectLightTheme();
}
