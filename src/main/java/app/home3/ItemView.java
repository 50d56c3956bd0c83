/*
 * Inflates a single titled card, sends taps on it to the presenter, and lets the presenter restyle
 * it through an anonymous ThemeScreen. The accent colour goes to the title, the primary colour to
 * the card background, and the text size is set in sp. The app-wide night mode is also set through
 * this screen. A HomePresenter, used through HomeCallbacks, is created from ServiceLocator on
 * first use, resumed on attach and paused on detach.
 */
package app.home3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row that opens the home section when tapped, drawn in the theme's values. Its presenter is built
 * on first use and listens only while the view is attached to a window.
 */
public final class ItemView extends FrameLayout {

    private final View contentView;
    private final CardView cardView;
    private final TextView titleView;
    /**
     * createPresenter runs once, on the first getValue from a click or an attach.
     */
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        contentView = View.inflate(context, R.layout.settings_home_row_view, this);
        cardView = contentView.findViewById(R.id.settings_home_row_view_card);
        titleView = contentView.findViewById(R.id.settings_home_row_view_title);
        // The listener sits on the card, not on this FrameLayout, so only the card area responds
        // to taps.
        cardView.setOnClickListener(v -> getPresenter().onHomeSelected());
    }

    /**
     * Bit 0x2 of mask means attrs was omitted and bit 0x4 that defStyleAttr was, so they take
     * null and 0.
     */
    public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x2 alone replaces attrs with null but keeps the given defStyleAttr.
        this(context, (mask & 0x2) != 0 ? null : attrs, (mask & 0x4) != 0 ? 0 : defStyleAttr);
    }

    public ItemView(Context context) {
        this(context, null, 0);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private HomeCallbacks getPresenter() {
        return (HomeCallbacks) presenter.getValue();
    }

    private ThemeScreen createScreen() {
        return new ThemeScreen() {
            @Override
            public void setAccentColor(int colorInt) {
                titleView.setTextColor(colorInt);
            }

            @Override
            public void setPrimaryColor(int colorInt) {
                cardView.setCardBackgroundColor(colorInt);
            }

            @Override
            public void setTextSize(int textSize) {
                // Sizes in sp follow the user's font scale; a value of 16 is drawn as 16sp.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }

            // Unlike the other setters, this one changes the night mode for the whole app, not
            // only this row.
            @Override
            public void setThemeMode(int themeMode) {
                // An AppCompatDelegate night mode; setting the current mode again changes nothing.
                AppCompatDelegate.setDefaultNightMode(themeMode);
            }
        };
    }

    private HomeCallbacks createPresenter() {
        // The dependencies are read from the global accessor at creation time, so ServiceLocator
        // must be ready first.
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new HomePresenter(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getSectionNavigator(),
                accessor.getThemeManager(),
                accessor.getPlayerState()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first, so the presenter resumes only once the view is attached.
        getPresenter().onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter pauses before super detaches the view, the mirror of attach.
        getPresenter().onPause();
        super.onDetachedFromWindow();
    }
}
