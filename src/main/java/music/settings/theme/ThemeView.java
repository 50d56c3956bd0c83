/*
 * Builds the theme row from a layout and lets a lazily created ThemeSettingsContract presenter
 * paint it through an anonymous ThemeSettingsScreen. Tapping the header opens or closes the
 * choices list locally. A pick in that list goes to the presenter's onThemeRowClicked, and the
 * screen's dismiss hides the list. The presenter is built from ServiceLocator managers, or does
 * nothing in the layout editor. It is started on attach and stopped on detach.
 */
package music.settings.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.factory.ServiceLocator;
import app.settings.theme.ThemeRowSelectionView;

import com.zalnelia.android.apps.music.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Theme settings row: shows the selected theme's name; a tap opens the theme choices below it, and
 * picking one closes them again.
 */
public final class ThemeView extends LinearLayout {

    @NonNull
    private final TextView titleView;
    @NonNull
    private final View selectedOptionView;
    @NonNull
    private final ThemeRowSelectionView selectionView;
    /**
     * Built on first attach, so no service is looked up at construction.
     */
    @NonNull
    private final Lazy<ThemeSettingsContract> presenter = LazyKt.lazy(this::createPresenter);

    public ThemeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflated into this view, so the children are found below.
        inflate(context, R.layout.settings_theme_row_view, this);
        titleView = findViewById(R.id.settings_theme_row_view_title);
        selectedOptionView = findViewById(R.id.settings_theme_row_view_selected_option);
        selectionView = findViewById(R.id.settings_theme_row_view_selection);
        // Header taps touch neither the presenter nor the locator.
        findViewById(R.id.settings_theme_row_view_header).setOnClickListener(v -> toggleSelection());
        // A theme picked in the choices counts as the row's click, which closes them.
        selectionView.setDelegate(() -> presenter.getValue().onThemeRowClicked());
    }

    public ThemeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Default-argument constructor: mask bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public ThemeView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
                     DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Flips between VISIBLE and GONE; any other state, such as INVISIBLE, counts as closed, so a
     * tap opens the list.
     */
    private void toggleSelection() {
        selectionView.setVisibility(selectionView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    @NonNull
    private ThemeSettingsContract createPresenter() {
        // The layout editor has no service locator, so a presenter that does nothing stands in.
        if (isInEditMode()) {
            return new ThemeSettingsContract() {
                @Override
                public void start() {
                }

                @Override
                public void stop() {
                }

                @Override
                public void onThemeRowClicked() {
                }
            };
        }
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Combines the analytics, theme and theme selection managers from the locator with the
        // screen built below.
        return new ThemeSettingsPresenter(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getThemeManager(),
                accessor.getThemeSelectionManager()
        );
    }

    @NonNull
    private ThemeSettingsScreen createScreen() {
        return new ThemeSettingsScreen() {
            @Override
            public void setBackgroundColor(int color) {
                // Qualified with ThemeView.this, because inside the anonymous screen an
                // unqualified call would resolve to this same method and recurse.
                ThemeView.this.setBackgroundColor(color);
            }

            @Override
            public void setSelectedOption(int selectedOption) {
                // Given the theme's accent color.
                selectedOptionView.setBackgroundColor(selectedOption);
            }

            @Override
            public void setIconRes(int iconRes) {
                // Given the theme's text color.
                titleView.setTextColor(iconRes);
            }

            @Override
            public void dismiss() {
                // Hides the list instead of toggling it, so the list stays closed if a header tap
                // had already closed it.
                selectionView.setVisibility(GONE);
            }

            @Override
            public void setTitle(int textRes) {
                // Takes a string resource id, not text.
                titleView.setText(textRes);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach creates the presenter through the lazy, unless a pick in the list
        // already did.
        presenter.getValue().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super's detach, the reverse of attach.
        presenter.getValue().stop();
        super.onDetachedFromWindow();
    }
}
