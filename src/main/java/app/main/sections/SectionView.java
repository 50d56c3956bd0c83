/*
 * Inflates the row layout into itself, keeps the container, icon and title views, and exposes them
 * to a MainSectionPresenterImpl through a small MainSectionScreen adapter. The presenter is built
 * lazily from ServiceLocator.accessor on the first of three events: a tap, setMainActivitySection,
 * or attach. Attach starts it, detach stops it, and setMainActivitySection passes it the section
 * to show.
 */
package app.main.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.navigation2.MainActivitySection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the main activity start bar: the icon and title of a section, colored by
 * MainSectionPresenterImpl; a tap switches to that section.
 */
public final class SectionView extends FrameLayout {

    private final View contentView;
    private final View containerView;
    private final ImageView iconView;
    private final TextView titleView;

    /**
     * Built on first use, once the views above are bound.
     */
    private final Lazy<MainSectionPresenter> presenterLazy;

    public SectionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root, the layout is added to it and the root itself is returned, so
        // contentView is this view and findView searches the inflated children.
        contentView = inflate(context, R.layout.main_activity_start_bar_row_view, this);
        containerView = findView(R.id.main_activity_start_bar_row_view_container);
        iconView = findView(R.id.main_activity_start_bar_row_view_icon);
        titleView = findView(R.id.main_activity_start_bar_row_view_title);
        // The lambda runs on the first getPresenter, after the fields above are set; createScreen
        // reads them when it forwards calls.
        presenterLazy = LazyKt.lazy(() -> createPresenter());
        // The first tap may build the presenter if nothing else has.
        containerView.setOnClickListener(view -> getPresenter().onSectionTapped());
    }

    public SectionView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask means attrs is null; bit 4 means defStyleAttr is 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setMainActivitySection(final MainActivitySection mainActivitySection) {
        Intrinsics.checkNotNullParameter(mainActivitySection, "mainActivitySection");
        // Can run before attach; the presenter is built here if it does not exist yet.
        getPresenter().selectSection(mainActivitySection);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(final int id) {
        return (T) contentView.findViewById(id);
    }

    private MainSectionPresenter getPresenter() {
        return presenterLazy.getValue();
    }

    private MainSectionScreen createScreen() {
        return new MainSectionScreen() {
            @Override
            public void setBackgroundColor(int color) {
                containerView.setBackgroundColor(color);
            }

            @Override
            public void setTitleRes(int resId) {
                titleView.setText(resId);
            }

            @Override
            public void setIconRes(int resId) {
                iconView.setImageResource(resId);
            }

            @Override
            public void setTintColor(int color) {
                iconView.setColorFilter(color);
            }
        };
    }

    private MainSectionPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new MainSectionPresenterImpl(
                createScreen(),
                accessor.getColorManager(),
                accessor.getPlaylistsView(),
                accessor.getSectionNavigator(),
                accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getPresenter().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        getPresenter().stop();
        // Stopped before the view is detached; the presenter built for attach is the same
        // instance, so start and stop pair up.
        super.onDetachedFromWindow();
    }
}
