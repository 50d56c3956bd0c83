/*
 * Row view shown when a search finds nothing. It inflates its layout, looks up the title and
 * subtitle views, and builds its presenter only on first use, whether that is setSearchQuery,
 * attach or detach. Attaching starts the presenter, which registers for theme changes and colors
 * the texts. Detaching stops it before the superclass runs. In edit mode the presenter is a no-op,
 * so ServiceLocator is never touched.
 */
package app.search3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SearchEmptyRowView extends FrameLayout {

    private final View rootView;

    private final TextView titleView;
    private final TextView subtitleView;

    private final Lazy userAction;

    public SearchEmptyRowView(Context context) {
        this(context, null, 0);
    }

    public SearchEmptyRowView(
        Context context,
        AttributeSet attrs,
        int defStyle
    ) {
        super(context, attrs, defStyle);

        // With this view as root, inflate attaches the layout and returns this view itself, so
        // rootView and this are the same view.
        rootView = View.inflate(context, R.layout.search_empty_row_view, this);

        titleView = findChildView(R.id.search_empty_row_view_title);
        subtitleView = findChildView(R.id.search_empty_row_view_subtitle);

        // Lazy because the screen captures titleView and subtitleView, and setSearchQuery from
        // binding can arrive before attach; the first caller creates the presenter.
        userAction = LazyKt.lazy(() -> createPresenter());
    }

    /**
     * Unchecked cast: a view of another type at that id fails with ClassCastException where the
     * result is assigned.
     */
    private <T extends View> T findChildView(int id) {
        return (T) rootView.findViewById(id);
    }

    private SearchEmptyRowScreen createScreen() {
        return new SearchEmptyRowScreen() {

            @Override
            public void setTitleColor(int color) {
                titleView.setTextColor(color);
            }

            @Override
            public void setSubtitleColor(int color) {
                subtitleView.setTextColor(color);
            }

            @Override
            public void setSubtitle(String text) {
                subtitleView.setText(text);
            }
        };
    }

    private SearchEmptyRowPresenter createPresenter() {
        if (isInEditMode()) {
            return new NoOpSearchEmptyRowPresenter();
        }

        return new DefaultSearchEmptyRowPresenter(
            createScreen(),
            ServiceLocator.accessor.getStringManager(),
            ServiceLocator.accessor.getThemeManager()
        );
    }

    private SearchEmptyRowPresenter getUserAction() {
        return (SearchEmptyRowPresenter) userAction.getValue();
    }

    public void setSearchQuery(String query) {
        getUserAction().setQuery(query);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getUserAction().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        getUserAction().stop();
        super.onDetachedFromWindow();
    }
}
