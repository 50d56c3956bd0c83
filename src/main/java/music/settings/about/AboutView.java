/*
 * Inflates the about card and, while attached, keeps its colours in step with ThemeManager through
 * a listener that reruns updateTheme. Attach registers the listener, fills in the version text
 * from the VersionManager and applies the current theme at once. Detach unregisters the listener.
 * The ThemeManager is looked up as the view is constructed, so the locator must be ready before
 * any AboutView is created.
 */
package music.settings.about;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import theme.Theme;
import theme.ThemeManager;

/**
 * About settings row: the app name and the installed version, in the theme's colours. It follows
 * theme changes only while attached to a window.
 */
public final class AboutView extends FrameLayout {

    private final CardView cardView;
    private final TextView titleView;
    private final TextView versionView;
    private final ThemeManager themeManager = ServiceLocator.accessor.getThemeManager();
    /**
     * One lambda kept in a field, so removeListener receives the same object that addListener did.
     */
    private final ThemeManager.ThemeListener themeListener = () -> updateTheme();

    public AboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        final View contentView = View.inflate(context, R.layout.settings_about_row_view, this);
        cardView = contentView.findViewById(R.id.settings_about_row_view_card);
        titleView = contentView.findViewById(R.id.settings_about_row_view_title);
        versionView = contentView.findViewById(R.id.settings_about_row_view_version);
    }

    /**
     * Bit 0x2 of mask means attrs was omitted and bit 0x4 that defStyleAttr was, so they take
     * null and 0.
     */
    public AboutView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 0x2) != 0 ? null : attrs, (mask & 0x4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Reads the theme afresh on each call, so both listener calls and attach show the current
     * theme.
     */
    private void updateTheme() {
        final Theme theme = themeManager.getTheme();
        titleView.setTextColor(theme.getPrimaryTextColor());
        versionView.setTextColor(theme.getSecondaryTextColor());
        cardView.setCardBackgroundColor(theme.getCardBackgroundColor());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        themeManager.addListener(themeListener);
        final String versionName = ServiceLocator.accessor.getVersionManager().getVersionName();
        // The version name fills the string resource's placeholder, and it is read again on every
        // attach.
        versionView.setText(getContext().getString(R.string.settings_about_row_view_version, versionName));
        // Applied once here, so the card is coloured before any theme change reaches the listener.
        updateTheme();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super's detach, the reverse of attach.
        themeManager.removeListener(themeListener);
        super.onDetachedFromWindow();
    }
}
