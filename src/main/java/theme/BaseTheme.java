/*
 * Implements Theme by storing colour resource ids at construction and passing the matching id
 * through colorManager.transform each time a colour is asked for. Nothing is cached, so results
 * follow the ColorManager at call time. Subclasses supply the ids, the dark flag, and the title
 * and icon, which stay abstract here. The drag icon and text size are the same for every theme.
 */
package theme;

import app.context2.ColorManager;

import com.zalnelia.android.apps.music.R;

/**
 * Holds a theme's colour resource ids and resolves them through the ColorManager on each call.
 */
public abstract class BaseTheme implements Theme {

    /**
     * Shared by every colour getter; it is the only collaborator this class calls.
     */
    private final ColorManager colorManager;
    /**
     * Returned as given, without going through the ColorManager.
     */
    private final boolean isDark;

    /**
     * This and the fields below hold colour resource ids, not colour values.
     */
    private final int backgroundBottomBar;
    private final int backgroundCard;
    private final int backgroundNavigationBar;
    private final int backgroundStatusBar;
    private final int backgroundTopBar;
    private final int backgroundWindow;
    private final int text;
    private final int textSecondary;
    private final int textThird;
    private final int textFourth;
    private final int textFifth;
    private final int seekBar;
    private final int seekBarBuffer;

    /**
     * All colour arguments are plain ints, so swapping two of them still compiles but swaps the
     * colours; keep the parameter order matching the fields.
     */
    protected BaseTheme(
            final ColorManager colorManager,
            final boolean isDark,
            final int backgroundBottomBar,
            final int backgroundCard,
            final int backgroundNavigationBar,
            final int backgroundStatusBar,
            final int backgroundTopBar,
            final int backgroundWindow,
            final int text,
            final int textSecondary,
            final int textThird,
            final int textFourth,
            final int textFifth,
            final int seekBar,
            final int seekBarBuffer
    ) {
        this.colorManager = colorManager;
        this.isDark = isDark;
        this.backgroundBottomBar = backgroundBottomBar;
        this.backgroundCard = backgroundCard;
        this.backgroundNavigationBar = backgroundNavigationBar;
        this.backgroundStatusBar = backgroundStatusBar;
        this.backgroundTopBar = backgroundTopBar;
        this.backgroundWindow = backgroundWindow;
        this.text = text;
        this.textSecondary = textSecondary;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.seekBar = seekBar;
        this.seekBarBuffer = seekBarBuffer;
    }

    @Override
    public boolean isDark() {
        return isDark;
    }

    @Override
    public int getBottomBarColor() {
        // Every colour getter follows this pattern: take the stored id, transform it and return
        // the result.
        return colorManager.transform(backgroundBottomBar);
    }

    @Override
    public int getCardBackgroundColor() {
        return colorManager.transform(backgroundCard);
    }

    @Override
    public int getNavigationBarColor() {
        return colorManager.transform(backgroundNavigationBar);
    }

    @Override
    public int getStatusBarColor() {
        return colorManager.transform(backgroundStatusBar);
    }

    @Override
    public int getTopBarColor() {
        return colorManager.transform(backgroundTopBar);
    }

    @Override
    public int getBackgroundColor() {
        return colorManager.transform(backgroundWindow);
    }

    @Override
    public int getPrimaryTextColor() {
        return colorManager.transform(text);
    }

    @Override
    public int getSecondaryTextColor() {
        return colorManager.transform(textSecondary);
    }

    @Override
    public int getTertiaryTextColor() {
        return colorManager.transform(textThird);
    }

    @Override
    public int getFourthTextColor() {
        return colorManager.transform(textFourth);
    }

    @Override
    public int getFifthTextColor() {
        return colorManager.transform(textFifth);
    }

    @Override
    public int getSeekBarColor() {
        return colorManager.transform(seekBar);
    }

    @Override
    public int getSeekBarBufferColor() {
        return colorManager.transform(seekBarBuffer);
    }

    @Override
    public int getAccentIcon() {
        // The same drawable for every subclass.
        return R.drawable.music_row_view_ic_drag;
    }

    @Override
    public int getTextSize() {
        // Fixed at 16 for every subclass; Theme reads this value as sp.
        return 16;
    }
}
