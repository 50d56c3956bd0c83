/*
 * Pushes the theme's primary text and background colors to its screen on attach, and again on
 * every theme change until detach. It does this through one listener registered with the
 * ThemeManager.
 */
package com.zalnelia.android.apps.music.search_filter_spinner_text_view;

import kotlin.jvm.internal.Intrinsics;

import theme.Theme;
import theme.ThemeManager;

/**
 * Keeps the spinner text view's colors in step with the theme while attached.
 */
public final class SearchFilterSpinnerPresenter implements SearchFilterSpinnerUserAction {

    private final SearchFilterSpinnerScreen screen;
    private final ThemeManager themeManager;
    /**
     * Kept in a field so that onDetached removes the same instance that onAttached added.
     */
    private final ThemeManager.ThemeListener themeListener;

    public SearchFilterSpinnerPresenter(final SearchFilterSpinnerScreen screen, final ThemeManager themeManager) {
        // Null arguments throw here, before any field is set.
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.themeManager = themeManager;
        this.themeListener = this::applyTheme;
    }

    /**
     * Reads the theme at call time, so every call shows the current colors.
     */
    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        screen.showTextColor(theme.getPrimaryTextColor());
        screen.showBackgroundColor(theme.getBackgroundColor());
    }

    @Override
    public void onAttached() {
        themeManager.addListener(themeListener);
        // The listener only fires on later changes, so the current colors are pushed now.
        applyTheme();
    }

    @Override
    public void onDetached() {
        // After this, theme changes no longer recolor the screen.
        themeManager.removeListener(themeListener);
    }
}
