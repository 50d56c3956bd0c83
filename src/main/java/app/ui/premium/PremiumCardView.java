/*
 * Inflates the premium card layout and hands a PremiumPresenter a PremiumScreen that tints the
 * icon and colours the title and the description. A tap anywhere on the card calls
 * onPremiumClicked on the presenter, which is built lazily and reused. Unlike the sibling views,
 * window attach and detach go to onAttached and onDetached, skipped in edit mode.
 */
package app.ui.premium;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.util.RecyclerViewUtils;

/**
 * Premium card offering the full version; tapping it opens the full version screen. A presenter
 * colours it from the theme while the view is attached to a window.
 */
public final class PremiumCardView extends FrameLayout {

    private final View rootView;
    private final ImageView icon;
    private final TextView title;
    private final TextView description;
    /**
     * The presenter is typed by PremiumActions and is created once per view, by the first tap or
     * the first attach.
     */
    private final Lazy<PremiumActions> presenterLazy;

    public PremiumCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.main_activity_premium_card_view);
        this.icon = findView(R.id.main_activity_premium_card_view_icon);
        this.title = findView(R.id.main_activity_premium_card_view_title);
        this.description = findView(R.id.main_activity_premium_card_view_description);
        // Built on first attach, once the view is complete.
        this.presenterLazy = LazyKt.lazy(() -> PremiumCardView.this.createPresenter());
        // The inflated root is the tap target, so the icon, the title and the description all lead
        // to the same call.
        this.rootView.setOnClickListener(view -> getPresenter().onPremiumClicked());
    }

    public PremiumCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means attrs is null; bit 4 means defStyleAttr is 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(@IdRes int id) {
        return (T) this.rootView.findViewById(id);
    }

    private PremiumScreen createScreen() {
        return new PremiumScreen() {
            @Override
            public void setIconRes(int iconRes) {
                // The int is used as a tint colour, not as a drawable resource id.
                icon.setImageTintList(ColorStateList.valueOf(iconRes));
            }

            @Override
            public void setDescription(int descriptionRes) {
                // Despite the parameter name, the value is applied as a text colour; the
                // description text itself comes from the layout.
                description.setTextColor(descriptionRes);
            }

            @Override
            public void setTitle(int titleRes) {
                // As with the description, the int becomes the title's text colour, and the text
                // is not changed.
                title.setTextColor(titleRes);
            }
        };
    }

    private PremiumActions createPresenter() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Four arguments: the screen plus the playlists view, the full version manager and the
        // theme manager from ServiceLocator.
        return new PremiumPresenter(
                createScreen(),
                accessor.getPlaylistsView(),
                accessor.getFullVersionManager(),
                accessor.getThemeManager()
        );
    }

    private PremiumActions getPresenter() {
        return this.presenterLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Not called in edit mode, so the preview builds no presenter.
            getPresenter().onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            getPresenter().onDetached();
        }
    }
}
