/*
 * TalriBexView calls onStart on attach and onStop on detach, and routes its upgrade button to
 * onThemeClick.
 */
package app.talribex;

/**
 * What the download top row view tells its presenter: its window lifecycle and the taps on its
 * row and its rate, full-version and more-apps buttons.
 */
public interface TalriBexPresenter {

    void onStart();

    void onStop();

    void onDownloadClick();

    void onRatingClick();

    void onThemeClick();

    void onDevPageClick();
}
