/*
 * Shows one StyleInfo on a StyleScreen and opens it when the user applies it. setStyle stores the
 * style and pushes its name, and its thumbnail drawable resource as the color, to the screen.
 * start repeats that push and does nothing until a style is set. apply logs an analytics event,
 * then hands the style's type, name and music URLs to PlaylistsView.
 */
package mainactivity.style;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import app.style.StyleInfo;

import app.analytics2.AnalyticsEventManager;

import app.main2.PlaylistsView;

public final class MainActivityStylePresenter implements StyleController {

    private final StyleScreen screen;
    private final AnalyticsEventManager analyticsEventManager;
    private final PlaylistsView mainActivityManager;

    private StyleInfo style;

    public MainActivityStylePresenter(@NonNull StyleScreen screen,
                                      @NonNull AnalyticsEventManager analyticsEventManager,
                                      @NonNull PlaylistsView mainActivityManager) {
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.mainActivityManager = mainActivityManager;
    }

    private void updateScreen() {
        StyleInfo style = this.style;
        // The style is null until setStyle runs, so a start before that leaves the screen
        // untouched.
        if (style == null) return;
        screen.setTitle(style.getName());
        screen.setColor(style.getThumbnailDrawableRes());
    }

    private void refresh() {
        updateScreen();
    }


    @Override
    public void start() {
        refresh();
    }

    @Override
    public void stop() {
    }


    @Override
    public void apply() {
        analyticsEventManager.mainActivityStyleCardClicked();
        StyleInfo style = this.style;
        // apply needs setStyle first: with no style, checkNotNull throws NullPointerException, and
        // the analytics event has already been sent by then.
        Intrinsics.checkNotNull(style);
        mainActivityManager.showStyle(style.getType(), style.getName(), style.getMusicUrls());
    }

    @Override
    public void setStyle(@NonNull StyleInfo mainActivityStyle) {
        this.style = mainActivityStyle;
        updateScreen();
    }
}
