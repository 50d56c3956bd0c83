/*
 * Inflates the permission row layout and hands a ThemePresenter a ThemeScreen that colours the
 * title, the message, the allow button and the card. A tap on the allow button asks the presenter
 * for the storage permission. The presenter is built on first use and reused. Window attach and
 * detach become onStart and onStop outside edit mode.
 */
package app.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.RecyclerViewUtils;

/**
 * Row asking for the storage permission so local music can be listed; its button requests it.
 * The presenter follows the theme while the view is attached to a window.
 */
public final class ListItemView extends FrameLayout {

    private final View rootView;
    private final CardView card;
    private final TextView title;
    private final TextView message;
    private final Button allow;
    /**
     * The presenter is typed by ThemeCallbacks; the lazy holder builds one instance and returns it
     * on every call.
     */
    private final Lazy<ThemeCallbacks> presenterLazy;

    public ListItemView(Context context) {
        // For code that builds the row directly: no attributes and a default style of 0.
        this(context, null, 0);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.main_activity_permission_row_view);
        this.card = findView(R.id.main_activity_permission_row_view_card);
        this.title = findView(R.id.main_activity_permission_row_view_title);
        this.message = findView(R.id.main_activity_permission_row_view_message);
        this.allow = findView(R.id.main_activity_permission_row_view_allow);
        // Built on first use, once the view is complete.
        this.presenterLazy = LazyKt.lazy(() -> ListItemView.this.createPresenter());
        // The tap goes through getPresenter, so it builds the presenter if nothing has done so
        // yet.
        this.allow.setOnClickListener(view -> getPresenter().requestStoragePermission());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(@IdRes int id) {
        return (T) this.rootView.findViewById(id);
    }

    private ThemeScreen createScreen() {
        // Maps three theme colours onto the row; the title and the message always share the
        // primary colour.
        return new ThemeScreen() {
            @Override
            public void setPrimaryColor(int color) {
                title.setTextColor(color);
                message.setTextColor(color);
            }

            @Override
            public void setAccentColor(int color) {
                allow.setTextColor(color);
            }

            @Override
            public void setSurfaceColor(int color) {
                card.setCardBackgroundColor(color);
            }
        };
    }

    private ThemeCallbacks createPresenter() {
        // Takes the permission manager and the theme manager from ServiceLocator at first use, so
        // the locator must be ready by then.
        return new ThemePresenter(
                createScreen(),
                ServiceLocator.accessor.getPermissionManager(),
                ServiceLocator.accessor.getThemeManager()
        );
    }

    private ThemeCallbacks getPresenter() {
        return this.presenterLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout preview skips the presenter, so the preview does not need ServiceLocator.
        if (!isInEditMode()) {
            getPresenter().onStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            getPresenter().onStop();
        }
    }
}
