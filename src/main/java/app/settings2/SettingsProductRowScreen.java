package app.settings2;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * The Product row screen projects UI state from the presenter.
 */
public interface SettingsProductRowScreen {

    void setCardColor(@ColorInt final int color);

    void setTitleColor(@ColorInt final int color);

    void setTextColor(@ColorInt final int color);

    void setSubtitle(@NonNull final String text);

    /**
     * Visible only while a subscription can be offered.
     */
    void setSubscriptionRowVisible(final boolean visible);

    /**
     * Implementations may ignore this when the row shows no icon.
     */
    void setIconTint(@ColorInt final int iconColor);
}
