/*
 * Reflects the player's state on the last on-boarding page. showPlaying, showPaused and
 * showStopped each set the state text and make it visible. hideStopped removes the line.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.ui.view2.OverlayLayout;

/**
 * Last on-boarding page: tells that the music goes on in the background and shows what the player
 * is doing, as its presenter reports while the page is attached.
 */
public final class OnBoardingPage3View extends OverlayLayout implements PreviewScreen {

    private final View contentView;
    private final TextView stateView;
    private final PreviewPresenter presenter;

    public OnBoardingPage3View(final Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.on_boarding_page_3_view, this);
        contentView = findViewById(R.id.on_boarding_page_3_view_content);
        stateView = findViewById(R.id.on_boarding_page_3_view_state);
        // The player is taken from the provider once, when the page is built.
        presenter = new AudioPreviewPresenter(this, ServiceLocator.accessor.getPlayerProvider().getPlayer());
    }

    @Override
    public void setOffset(final float offset) {
        contentView.setAlpha(offset);
    }

    @Override
    public void showPlaying() {
        showState(R.string.on_boarding_page_3_view_playing);
    }

    @Override
    public void showPaused() {
        showState(R.string.on_boarding_page_3_view_paused);
    }

    @Override
    public void showStopped() {
        showState(R.string.on_boarding_page_3_view_stopped);
    }

    @Override
    public void hideStopped() {
        // Hides the state line whatever it last showed. GONE also frees its space in the layout.
        stateView.setVisibility(View.GONE);
    }

    private void showState(final int textRes) {
        // The text is set first, so the line becomes visible with the new state already in place.
        stateView.setText(textRes);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.stop();
        super.onDetachedFromWindow();
    }
}
