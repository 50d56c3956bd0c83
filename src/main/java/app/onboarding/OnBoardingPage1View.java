/*
 * Inflates the first on-boarding page, wires its try-theme button and hands the page itself to an
 * OnBoardingThemeController as the screen it paints. The controller pushes colours, the
 * illustration and the button text back through the setters, and the view drives it with start on
 * attach and stop on detach. setOffset fades only the content view, leaving the root untouched.
 */
package app.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.ui.view2.OverlayLayout;

/**
 * First on-boarding page: the theme in use, with a button that tries the other one. Its presenter
 * listens to the theme while the page is attached.
 */
public final class OnBoardingPage1View extends OverlayLayout implements OnBoardingThemeScreen {

    private final View contentView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView illustrationView;
    private final View bottomContainer;
    private final Button tryThemeView;
    private final ThemeOnBoardingPresenter presenter;

    public OnBoardingPage1View(final Context context) {
        super(context, null, 0);
        // Inflating with this as root attaches the layout to this view, so the findViewById calls
        // below search inside it.
        View.inflate(context, R.layout.on_boarding_page_1_view, this);
        contentView = findViewById(R.id.on_boarding_page_1_view_content);
        titleView = findViewById(R.id.on_boarding_page_1_view_title);
        subtitleView = findViewById(R.id.on_boarding_page_1_view_subtitle);
        illustrationView = findViewById(R.id.on_boarding_page_1_view_illustration);
        bottomContainer = findViewById(R.id.on_boarding_page_1_view_bottom_container);
        tryThemeView = findViewById(R.id.on_boarding_page_1_view_try_theme);
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Built with the page as its screen and with managers read from the service locator once,
        // at construction.
        presenter = new OnBoardingThemeController(this, accessor.getColorManager(),
                accessor.getThemeManager(), accessor.getThemeSelectionManager());
        // The button offers the theme that is not in use.
        tryThemeView.setOnClickListener(v -> {
            // The theme is read from the manager at click time, not cached, so each tap acts on
            // the current state: a dark theme offers light, anything else offers dark.
            if (accessor.getThemeManager().getTheme().isDark()) {
                presenter.selectLightTheme();
            } else {
                presenter.selectDarkTheme();
            }
        });
    }

    @Override
    public void setOffset(final float offset) {
        // The offset is used directly as alpha: 0 hides the content, 1 shows it fully and 0.5
        // fades it halfway.
        contentView.setAlpha(offset);
    }

    @Override
    public void setTitleRes(final int titleRes) {
        // Given the theme's primary text colour.
        titleView.setTextColor(titleRes);
    }

    @Override
    public void setSubtitleRes(final int subtitleRes) {
        // Given the theme's secondary text colour.
        subtitleView.setTextColor(subtitleRes);
    }

    @Override
    public void setIllustrationRes(final int illustrationRes) {
        // Takes a drawable resource id, unlike the colour setters above.
        illustrationView.setImageResource(illustrationRes);
    }

    @Override
    public void setBottomContainerColor(final int colorRes) {
        // Already resolved to a colour by the presenter.
        bottomContainer.setBackgroundColor(colorRes);
    }

    @Override
    public void setTryThemeText(final int tryThemeTextRes) {
        // Takes a string resource id.
        tryThemeView.setText(tryThemeTextRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started after super, so the view is attached before the presenter first calls back.
        presenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so the presenter drops its listeners while the view is still
        // attached.
        presenter.stop();
        super.onDetachedFromWindow();
    }
}
