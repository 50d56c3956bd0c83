/*
 * Connects the equalizer screen to stored band levels and the current theme. start registers a
 * theme listener and pushes every stored band level plus the theme colours to the
 * EqualizerListener; after that only theme changes are pushed, until stop removes the listener.
 * Slider changes arrive through setBandLevel and are written straight to EqualizerPercentManager
 * without being echoed back to the screen.
 */
package equalizer;

import androidx.annotation.NonNull;

import com.zalnelia.android.apps.music.R;

import theme.Theme;
import theme.ThemeManager;

import app.context2.ColorManager;

import equalizerpercent.EqualizerPercentManager;

public final class EqualizerPresenterImpl implements EqualizerPresenter {

    private final EqualizerListener screen;
    private final ColorManager colorManager;
    private final EqualizerPercentManager equalizerPercentManager;
    private final ThemeManager themeManager;
    /**
     * Built during field initialisation; it only runs updateTheme when the theme manager fires it,
     * which requires start to have registered it.
     */
    private final ThemeManager.ThemeListener themeListener = createThemeListener();

    public EqualizerPresenterImpl(
            @NonNull EqualizerListener screen,
            @NonNull ColorManager colorManager,
            @NonNull EqualizerPercentManager equalizerPercentManager,
            @NonNull ThemeManager themeManager
    ) {
        this.screen = screen;
        this.colorManager = colorManager;
        this.equalizerPercentManager = equalizerPercentManager;
        this.themeManager = themeManager;
    }

    @NonNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                updateTheme();
            }
        };
    }

    private void updateBands() {
        // Seven bands, indices 0 to 6, which are the only indices FrequencyLabelFormatter and
        // FrequencyUnitFormatter accept.
        final int numberOfBands = 7;

        for (int band = 0; band < numberOfBands; band++) {
            final float percent = equalizerPercentManager.getPercent(band);
            screen.onBandLevelChanged(band, percent);
        }
    }

    private void refresh() {
        updateBands();
        updateTheme();
    }

    private void updateTheme() {
        final Theme theme = themeManager.getTheme();
        // Colours are passed by position; EqualizerView reads the last one, the accent colour
        // resolved through ColorManager, as its slider background.
        screen.onCurveChanged(
                theme.getBackgroundColor(),
                theme.getFifthTextColor(),
                theme.getSecondaryTextColor(),
                theme.getSeekBarBufferColor(),
                theme.getPrimaryTextColor(),
                colorManager.transform(R.color.color_accent));
        screen.onBackgroundColorChanged(theme.getCardBackgroundColor());
    }

    @Override
    public void start() {
        themeManager.addListener(themeListener);
        refresh();
    }

    @Override
    public void stop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void setBandLevel(int band, float percent) {
        equalizerPercentManager.setPercent(band, percent);
    }
}
