/*
 * Pushes the style provider's current styles to a StylesScreen each time onStart runs. It does not
 * listen for changes, so updates appear only on the next start, and onStop does nothing.
 */
package style;

import app.style.StyleProvider;
import kotlin.jvm.internal.Intrinsics;

public final class StylesPresenter implements Presenter {
    private final StylesScreen screen;
    private final StyleProvider styleManager;

    public StylesPresenter(StylesScreen stylesScreen, StyleProvider styleProvider) {
        Intrinsics.checkNotNullParameter(stylesScreen, "screen");
        Intrinsics.checkNotNullParameter(styleProvider, "mainActivityStyleManager");
        this.screen = stylesScreen;
        this.styleManager = styleProvider;
    }

    private final void pushStyles() {
        this.screen.showStyles(this.styleManager.getStyles());
    }

    @Override
    public void onStart() {
        pushStyles();
    }

    @Override
    public void onStop() {
    }
}
