/*
 * Builds the rating row from a layout and drives it through a RatingContract presenter created
 * lazily from the ServiceLocator. The presenter paints the row through an anonymous RatingScreen:
 * the background, the title and subtitle colours, and the dismiss button's visibility. Dismiss
 * clicks go straight to the presenter. Rate clicks hand it a lookup for the hosting Activity.
 * Window attach starts the presenter and detach stops it, so the first attach or click is what
 * creates it.
 */
package music.rating;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.factory.ServiceLocator;

import com.zalnelia.android.apps.music.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.util.ViewUtils;

/**
 * Rating row: asks the user to rate the app; "Rate" opens the store page, "Dismiss" declines.
 */
public final class RatingView extends LinearLayout {

    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final View dismissView;
    /**
     * Built on first attach, so no service is looked up at construction.
     */
    @NonNull
    private final Lazy<RatingContract> presenter = LazyKt.lazy(this::createPresenter);

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Converts 16dp to pixels; at density 2.0 this is 32 pixels, with any fraction dropped by
        // the int cast.
        final int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Inflated into this view, so the lookups below find the layout's children.
        inflate(context, R.layout.settings_rating_row_view, this);
        titleView = findViewById(R.id.settings_rating_row_view_title);
        subtitleView = findViewById(R.id.settings_rating_row_view_subtitle);
        dismissView = findViewById(R.id.settings_rating_row_view_dismiss);
        // Clicks also resolve the lazy presenter, so a click before attach creates it.
        dismissView.setOnClickListener(v -> presenter.getValue().dismiss());
        // Passes findActivity as an ActivityContainer instead of an activity found now, so the
        // lookup runs whenever the presenter calls it, and it can yield null.
        findViewById(R.id.settings_rating_row_view_rate).setOnClickListener(v -> presenter.getValue().attach(this::findActivity));
    }

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Default-argument constructor: mask bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public RatingView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
                      DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The activity this row is shown in, or null when its context wraps none.
     */
    @Nullable
    private Activity findActivity() {
        Context context = getContext();
        // Walks down the chain of base contexts, because a view's context may be a wrapper around
        // the activity. It stops at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @NonNull
    private RatingContract createPresenter() {
        // The layout editor has no service locator, so a presenter that does nothing stands in.
        if (isInEditMode()) {
            return new RatingContract() {
                @Override
                public void attach(ActivityContainer activityContainer) {
                }

                @Override
                public void dismiss() {
                }

                @Override
                public void start() {
                }

                @Override
                public void stop() {
                }
            };
        }
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // The real presenter gets the screen built below plus the rating and theme managers from
        // the locator.
        return new RatingDialogPresenter(createScreen(), accessor.getRatingManager(), accessor.getThemeManager());
    }

    @NonNull
    private RatingScreen createScreen() {
        // Each callback writes straight into this row or the children it captured.
        return new RatingScreen() {
            @Override
            public void setFirstCount(int position) {
                // Given the theme's background color.
                setBackgroundColor(position);
            }

            @Override
            public void setDismissVisible(boolean dismissVisible) {
                dismissView.setVisibility(ViewUtils.INSTANCE.toVisibility(dismissVisible));
            }

            @Override
            public void setSecondCount(int position) {
                // Given the theme's primary text color.
                titleView.setTextColor(position);
            }

            @Override
            public void setThirdCount(int position) {
                // Given the theme's secondary text color.
                subtitleView.setTextColor(position);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach, getValue creates the presenter unless a click already did.
        presenter.getValue().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super's detach runs, the reverse of the order used on attach.
        presenter.getValue().stop();
        super.onDetachedFromWindow();
    }
}
