/*
 * Inflates the download top row layout into itself, keeps references to its children, and gives a
 * TalriBexPresenterImpl built from ServiceLocator a TalriBexScreen that writes to those children.
 * Taps on the header and on the three buttons go to the presenter. The presenter is created by the
 * first call that needs it and reused after that. Window attach and detach become onStart and
 * onStop, except in edit mode. The presenter reaches the widgets only through the screen.
 */
package app.talribex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.util.RecyclerViewUtils;

/**
 * The download top row: download count against the limit with a progress bar, and a row of
 * buttons (rate, full version, more apps) opened by tapping the header. A presenter drives it
 * while the view is attached to a window.
 */
public final class TalriBexView extends FrameLayout {

    /**
     * The progress bar's max in the layout; a progress of 1.0 fills it.
     */
    private static final int PROGRESS_MAX = 1000;

    private final View rootView;
    private final View header;
    private final TextView title;
    private final TextView counter;
    private final TextView subtitle;
    private final ProgressBar progressBar;
    private final View row;
    private final Button rating;
    private final Button upgrade;
    private final Button devPage;
    /**
     * Holds the presenter; it is created at most once per view, so every listener and lifecycle
     * call reaches the same instance.
     */
    private final Lazy<TalriBexPresenter> presenterLazy;

    public TalriBexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout goes inside this FrameLayout, and every child below is looked up from the
        // inflated root rather than from this view.
        this.rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.download_top_row_view);
        this.header = findView(R.id.download_top_row_view_header);
        this.title = findView(R.id.download_top_row_view_title);
        this.counter = findView(R.id.download_top_row_view_counter);
        this.subtitle = findView(R.id.download_top_row_view_subtitle);
        this.progressBar = findView(R.id.download_top_row_view_progress_bar);
        this.row = findView(R.id.download_top_row_view_row);
        this.rating = findView(R.id.download_top_row_view_rating);
        this.upgrade = findView(R.id.download_top_row_view_upgrade);
        this.devPage = findView(R.id.download_top_row_view_dev_page);
        // Built on first attach, once the view is complete, so the screen can reach every child.
        this.presenterLazy = LazyKt.lazy(() -> TalriBexView.this.createPresenter());
        // The whole header, not only the title, is the tap target that opens or closes the button
        // row.
        this.header.setOnClickListener(view -> getPresenter().onDownloadClick());
        this.rating.setOnClickListener(view -> getPresenter().onRatingClick());
        this.upgrade.setOnClickListener(view -> getPresenter().onThemeClick());
        this.devPage.setOnClickListener(view -> getPresenter().onDevPageClick());
    }

    public TalriBexView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means attrs is null; bit 4 means defStyleAttr is 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The result type comes from the assignment at the call site, so a layout child of another
     * type throws ClassCastException when it is stored.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findView(@IdRes int id) {
        return (T) this.rootView.findViewById(id);
    }

    /**
     * The anonymous screen closes over the child fields; each setter changes one widget or a fixed
     * group of widgets and keeps no state of its own.
     */
    private TalriBexScreen createScreen() {
        return new TalriBexScreen() {
            @Override
            public void setCounterText(String counterText) {
                counter.setText(counterText);
            }

            @Override
            public void setRatingVisible(boolean ratingVisible) {
                rating.setVisibility(ratingVisible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setUpgradeVisible(boolean upgradeVisible) {
                upgrade.setVisibility(upgradeVisible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setAccentColor(int accentColor) {
                rating.setTextColor(accentColor);
                upgrade.setTextColor(accentColor);
                devPage.setTextColor(accentColor);
            }

            @Override
            public void setProgressDrawable(int progressBarDrawableId) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressBarDrawableId));
            }

            @Override
            public void setTextColor(int textColor) {
                title.setTextColor(textColor);
                counter.setTextColor(textColor);
                subtitle.setTextColor(textColor);
            }

            @Override
            public void setProgress(float progress) {
                // Scales a 0..1 fraction to the 0..1000 bar, and the cast truncates: 0.25 gives
                // 250, and 0.9999 gives 999.
                progressBar.setProgress((int) (progress * PROGRESS_MAX));
            }

            @Override
            public void setSubtitle(String subtitleText) {
                subtitle.setText(subtitleText);
            }

            @Override
            public boolean isUpgradeHidden() {
                // A button that is GONE or INVISIBLE both count as hidden; only VISIBLE returns
                // false.
                return upgrade.getVisibility() != View.VISIBLE;
            }

            @Override
            public void setRowVisible(boolean downloadVisible) {
                row.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * Reads all eleven dependencies from ServiceLocator at the moment of first use, so the locator
     * must be ready before the first attach or tap.
     */
    private TalriBexPresenter createPresenter() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new TalriBexPresenterImpl(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getDownloadManager(),
                accessor.getBadgeCounter(),
                accessor.getTalriBexDiscoverManager(),
                accessor.getPlaylistsView(),
                accessor.getFullVersionManager(),
                accessor.getRatingManager(),
                accessor.getStringManager(),
                accessor.getThemeManager(),
                accessor.getUrlOpenManager()
        );
    }

    private TalriBexPresenter getPresenter() {
        // The first call runs createPresenter and later calls return that same object; Kotlin's
        // default lazy is synchronized.
        return this.presenterLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor preview the presenter is never built, so ServiceLocator is not
        // touched there.
        if (!isInEditMode()) {
            getPresenter().onStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            // The presenter is kept after detach; attaching again calls onStart on the same
            // instance rather than on a fresh one.
            getPresenter().onStop();
        }
    }
}
