/*
 * View side of the row: setters the presenter calls to draw the counter, progress, colours and
 * entry visibility, plus one query, isUpgradeHidden, which is read when the row is clicked.
 */
package app.talribex;

public interface TalriBexScreen {

    void setCounterText(String counterText);

    void setRatingVisible(boolean ratingVisible);

    void setUpgradeVisible(boolean upgradeVisible);

    void setAccentColor(int accentColor);

    void setProgressDrawable(int progressBarDrawableId);

    void setTextColor(int textColor);

    void setProgress(float progress);

    void setSubtitle(String subtitle);

    boolean isUpgradeHidden();

    void setRowVisible(boolean downloadVisible);
}
