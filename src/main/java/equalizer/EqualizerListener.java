/*
 * Callbacks a presenter uses to push state to the equalizer screen: one band's level, a set of
 * theme colours, and the card background colour.
 */
package equalizer;

import androidx.annotation.ColorInt;

public interface EqualizerListener {

    void onBandLevelChanged(int band, float percent);

    void onCurveChanged(
            @ColorInt int themeId,
            @ColorInt int themeTextColor,
            @ColorInt int backgroundColor,
            @ColorInt int textColor,
            @ColorInt int cardColor,
            @ColorInt int accentColor);

    void onBackgroundColorChanged(@ColorInt int themeBackgroundColor);
}
