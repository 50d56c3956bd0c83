/*
 * View contract for the onboarding theme page, filled in by OnBoardingThemeController from the
 * current theme.
 */
package app.onboarding;

public interface OnBoardingThemeScreen {

    void setSubtitleRes(int subtitleRes);

    void setIllustrationRes(int illustrationRes);

    void setTitleRes(int titleRes);

    /**
     * OnBoardingThemeController passes the result of colorManager.transform here, not the raw
     * color resource.
     */
    void setBottomContainerColor(int colorRes);

    void setTryThemeText(int tryThemeTextRes);
}
