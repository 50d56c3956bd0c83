/*
 * A settings card row that inflates its layout, looks up its child views, and creates its
 * SettingsProductUserAction lazily on first use. That user action is a SettingsProductPresenter
 * built from ServiceLocator services, with an anonymous screen that writes into the child views;
 * in edit mode it is a no-op instead. Attaching the view to a window starts the user action and
 * detaching stops it, so the presenter's listeners live only while the view is attached. Tapping
 * the subscription row asks the user action to open the purchase flow, using the view's Context
 * cast to Activity.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.PointerIconUtils;
import ui.util.RecyclerViewUtils;
import ui.util.ViewUtils;

public final class SettingsProductRowView
        extends FrameLayout {

    @NonNull
    private final View contentView;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final View subscriptionRow;
    @NonNull
    private final TextView subscriptionTitleView;
    @NonNull
    private final TextView subscriptionSubtitleView;
    /**
     * Lazy, so the presenter or no-op is created on the first getUserAction call, whether that
     * comes from attach or a click, and is then reused.
     */
    @NonNull
    private final Lazy userActionLazy = LazyKt.lazy(() -> createUserAction());

    public SettingsProductRowView(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);

        // contentView must be assigned before the lookups below, because findView searches inside
        // it.
        contentView = RecyclerViewUtils.INSTANCE.inflateView(
                this,
                R.layout.settings_product_row_view
        );

        // Every child lookup runs in the constructor, so the screen methods can write to these
        // fields directly.
        cardView = findView(R.id.settings_product_row_view_card);
        labelView = findTextView(R.id.settings_product_row_view_label);
        subscriptionRow = findView(R.id.settings_product_row_view_subscription_row);
        subscriptionTitleView = findTextView(R.id.settings_product_row_view_subscription_row_title);
        subscriptionSubtitleView = findTextView(R.id.settings_product_row_view_subscription_row_subtitle);

        // Lets children draw outside this frame's bounds.
        setClipChildren(false);
        // The subscription row gets a hand pointer and opens the purchase flow when tapped.
        PointerIconUtils.INSTANCE.setHandPointer(subscriptionRow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The Context given at construction is cast to Activity for the purchase call.
                getUserAction().openPurchase((Activity) context);
            }
        });
    }

    public SettingsProductRowView(@NonNull final Context context) {
        // Chains to the three-argument constructor with no attributes and style 0.
        this(context, null);
    }

    public SettingsProductRowView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final SettingsProductUserAction getUserAction() {
        return (SettingsProductUserAction) userActionLazy.getValue();
    }

    private final <T extends View> T findView(final int idRes) {
        // T is inferred from the assignment target. findViewById returns null when the id is not
        // in the inflated layout.
        T view = (T) contentView.findViewById(idRes);
        return view;
    }

    private final TextView findTextView(final int idRes) {
        final TextView textView = (TextView) findView(idRes);
        return textView;
    }

    @NonNull
    private final SettingsProductRowScreen createScreenListener() {
        // A screen implementation that writes straight into the child views found in the
        // constructor.
        return new SettingsProductRowScreen() {
            @Override
            public void setTitleColor(@ColorInt final int color) {
                subscriptionTitleView.setTextColor(color);
            }

            @Override
            public void setTextColor(@ColorInt final int color) {
                // The label and the subscription subtitle share the body text colour.
                labelView.setTextColor(color);
                subscriptionSubtitleView.setTextColor(color);
            }

            @Override
            public void setCardColor(@ColorInt final int color) {
                cardView.setCardBackgroundColor(color);
            }

            @Override
            public void setSubtitle(@NonNull final String subtitle) {
                subscriptionSubtitleView.setText(subtitle);
            }

            @Override
            public void setSubscriptionRowVisible(final boolean visible) {
                // ViewUtils maps the boolean to a View visibility constant.
                subscriptionRow.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setIconTint(@ColorInt int iconColor) {
                // No icon to tint here.
            }
        };
    }

    @NonNull
    private final SettingsProductUserAction createUserAction() {
        // In a layout preview (edit mode), a no-op is returned, so the ServiceLocator is not used.
        if (isInEditMode()) {
            return new NoOpUserAction();
        }

        // Each row view builds its own presenter, taking its services from the shared accessor.
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new SettingsProductPresenter(
                createScreenListener(),
                accessor.getAnalyticsEventManager(),
                accessor.getFullVersionManager(),
                accessor.getStringManager(),
                accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The user action starts after super, once the view is attached.
        getUserAction().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The user action stops before super, so its listeners are removed while the view is still
        // attached.
        getUserAction().onStop();
        super.onDetachedFromWindow();
    }

    /**
     * Every method does nothing. It is returned only in edit mode.
     */
    public static final class NoOpUserAction
            implements SettingsProductUserAction {

        NoOpUserAction() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void openPurchase(@NonNull final Activity activity) {
        }
    }
}
