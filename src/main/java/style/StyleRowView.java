/*
 * Horizontal strip of style cards: the view inflates its layout into itself, lists StyleInfo
 * entries in a RecyclerView, and gets those entries from a presenter. The presenter is built
 * lazily on first attach: an EmptyPresenter in edit mode, otherwise a StylesPresenter fed by the
 * service locator's style manager. Attaching calls onStart, which pushes styles through the
 * anonymous StylesScreen into the adapter, and detaching calls onStop. The adapter keeps its own
 * copy of the list and creates one StyleView per entry.
 */
package style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;
import app.style.StyleInfo;
import com.zalnelia.android.apps.music.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import mainactivity.style.StyleView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class StyleRowView extends FrameLayout {

    /**
     * Created on the first getValue, so no presenter is built and no service lookup happens until
     * the view is first attached.
     */
    private final Lazy presenter;

    private final StyleListAdapter adapter;

    private final RecyclerView styleRecycler;

    private final View rootView;

    private final class PresenterProvider extends Lambda<Presenter> implements Function0<Presenter> {
        PresenterProvider() {
            super(0);
        }

        @Override
        public final Presenter invoke() {
            return StyleRowView.this.createPresenter();
        }
    }

    public StyleRowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as the parent attaches the layout and returns this view, so
        // rootView is the view itself and findView searches its children.
        this.rootView = View.inflate(context, R.layout.main_activity_style_row_view, this);
        this.styleRecycler = (RecyclerView) findView(R.id.main_activity_style_row_view_recycler_view);
        this.adapter = new StyleListAdapter();
        this.presenter = LazyKt.lazy(new PresenterProvider());
        // Clipping is turned off here and on the recycler so that style cards may draw beyond
        // their bounds.
        setClipChildren(false);
        // Orientation 0 is horizontal, and the layout is not reversed.
        this.styleRecycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
        this.styleRecycler.setAdapter(this.adapter);
        this.styleRecycler.setClipChildren(false);
    }

    public StyleRowView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: mask bit 2 replaces the attribute set with null and bit 4
        // replaces the style attribute with 0. Mask 6, which ModelRowAdapter passes, applies both.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final StyleListAdapter getAdapter(StyleRowView styleRowView) {
        return styleRowView.adapter;
    }

    /**
     * The cast is unchecked, so a view of another type fails where the result is assigned, not
     * here.
     */
    private final <T extends View> T findView(int id) {
        View findViewById = this.rootView.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(id)");
        return (T) findViewById;
    }

    private final StylesScreen createScreen() {
        return new StylesScreen() {
            @Override
            public void showStyles(List<StyleInfo> list) {
                Intrinsics.checkNotNullParameter(list, "styles");
                StyleRowView.getAdapter(StyleRowView.this).setStyles(list);
            }
        };
    }

    private final Presenter createPresenter() {
        // Edit mode gets a presenter that does nothing, so the service locator is not accessed.
        if (isInEditMode()) {
            return new EmptyPresenter();
        }
        return new StylesPresenter(createScreen(), ServiceLocator.accessor.getStyleViewManager());
    }

    private final Presenter getPresenter() {
        return (Presenter) presenter.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach creates the presenter through the Lazy field before starting it.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getPresenter().onStop();
    }

    private static final class StyleListAdapter extends RecyclerView.Adapter<StyleListAdapter.StyleViewHolder> {
        private final ArrayList<StyleInfo> styles = new ArrayList<>();

        /**
         * Clears before copying so the adapter mirrors the latest list instead of appending to it,
         * then redraws every row.
         */
        public final void setStyles(List<StyleInfo> list) {
            Intrinsics.checkNotNullParameter(list, "styles");
            this.styles.clear();
            this.styles.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.styles.size();
        }

        @Override
        public void onBindViewHolder(StyleViewHolder styleViewHolder, int position) {
            Intrinsics.checkNotNullParameter(styleViewHolder, "holder");
            Object obj = this.styles.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "styles[position]");
            styleViewHolder.bindStyle((StyleInfo) obj);
        }

        @Override
        public StyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            StyleView styleView = new StyleView(context, null, 0, 6, null);
            return new StyleViewHolder(styleView);
        }

        public static final class StyleViewHolder extends RecyclerView.ViewHolder {
            private final StyleView view;

            public StyleViewHolder(StyleView styleView) {
                super(styleView);
                Intrinsics.checkNotNullParameter(styleView, "view");
                this.view = styleView;
            }

            /**
             * Each rebind hands the StyleView the entry at the holder's new position.
             */
            public final void bindStyle(StyleInfo styleInfo) {
                Intrinsics.checkNotNullParameter(styleInfo, "style");
                this.view.setMainActivityStyle(styleInfo);
            }
        }
    }
}
