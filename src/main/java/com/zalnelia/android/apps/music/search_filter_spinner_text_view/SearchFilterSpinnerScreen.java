/*
 * Receives the two colors that the presenter takes from the theme, each as an int color.
 */
package com.zalnelia.android.apps.music.search_filter_spinner_text_view;

/**
 * The search filter spinner's text view, as seen by its presenter: it only shows the colors it is
 * given.
 */
public interface SearchFilterSpinnerScreen {

    void showTextColor(int color);

    void showBackgroundColor(int backgroundColor);
}
