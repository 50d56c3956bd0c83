/*
 * View setters the mood presenter uses to draw the card.
 */
package app.mood.select;

import androidx.annotation.Nullable;

public interface MoodScreen {
    void setThemeColor(final int color);
    void setMoodIcon(final int iconRes);
    void setMoodTitle(@Nullable final String title);
}
