/*
 * A horizontal strip that lists mood items, each shown by a MoodSelectView inside a nested
 * RecyclerView. The row creates its UserAction lazily on first window attach and forwards attach
 * and detach to it. On attach, a MoodPresenter reads the moods from the MoodManager and pushes
 * them through a MoodsScreen callback into the adapter. In the layout editor a no-op action is
 * used instead, so no manager is reached.
 */
package app.ui.mood;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;
import app.mood.select.MoodSelectView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import mood.MoodItem;

import ui.util.RecyclerViewUtils;

/**
 * Renders a list of moods.
 */
public final class MoodRowView extends FrameLayout {

    private final View contentView;

    private final RecyclerView moodRecycler;

    private final MoodAdapter adapter;

    private final Lazy<UserAction> userActionLazy;

    private static final class MoodAdapter extends RecyclerView.Adapter<MoodAdapter.MoodItemViewHolder> {

        /**
         * The adapter keeps its own copy of the items, so later changes to a caller's list have no
         * effect until setMoods is called again.
         */
        private final ArrayList<MoodItem> moods;

        public MoodAdapter() {
            moods = new ArrayList<>();
        }

        public final void setMoods(final List<MoodItem> moods) {
            // Replaces the whole list and redraws every item; no per-item change notifications are
            // sent.
            this.moods.clear();
            this.moods.addAll(moods);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return moods.size();
        }

        @Override
        public void onBindViewHolder(final MoodItemViewHolder moodItemViewHolder, final int i) {
            final Object obj = moods.get(i);
            moodItemViewHolder.bindMood((MoodItem) obj);
        }

        @Override
        public MoodItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
            final Context context = viewGroup.getContext();
            final MoodSelectView moodRowView = new MoodSelectView(context, null, 0, 6, null);
            return new MoodItemViewHolder(moodRowView);
        }

        public static final class MoodItemViewHolder extends RecyclerView.ViewHolder {

            private final MoodSelectView rowView;

            public MoodItemViewHolder(final MoodSelectView rowView) {
                super(rowView);
                this.rowView = rowView;
            }

            public final void bindMood(final MoodItem mood) {
                rowView.setMainActivityMood(mood);
            }

        }

    }

    public MoodRowView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contentView = RecyclerViewUtils.INSTANCE.inflateView(this, com.zalnelia.android.apps.music.R.layout.main_activity_mood_row_view);
        this.moodRecycler = this.findView(com.zalnelia.android.apps.music.R.id.main_activity_mood_row_view_recycler_view);
        this.adapter = new MoodAdapter();

        // Deferring the presenter to first use keeps the service locator out of construction, and
        // isInEditMode is checked only at that point.
        this.userActionLazy = LazyKt.lazy(() -> MoodRowView.this.createPresenter());
        // Clipping is turned off both here and on the recycler so that children can draw beyond
        // their bounds.
        this.setClipChildren(false);
        // Orientation 0 is horizontal, and false keeps the layout order unreversed.
        this.moodRecycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
        this.moodRecycler.setAdapter(this.adapter);
        this.moodRecycler.setClipChildren(false);
    }

    public MoodRowView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0;
        // MoodDelegate passes 6, so both defaults apply.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The cast is unchecked, so a mismatched type surfaces as ClassCastException only where the
     * caller uses the result.
     */
    private final <T extends View> T findView(final int id) {
        final View view = this.contentView.findViewById(id);
        return ((T) view);
    }

    private final MoodsScreen createScreen() {
        return new MoodsScreen() {
            @Override
            public void showMoods(final List<MoodItem> moods) {
                adapter.setMoods(moods);
            }
        };
    }

    private final UserAction createPresenter() {
        final UserAction result;
        // In the layout editor no MoodManager is looked up, and a no-op action stands in.
        if (this.isInEditMode()) {
            result = new NoOpUserAction();
        } else {
            result = new MoodPresenter(this.createScreen(), ServiceLocator.accessor.getMoodManager());
        }
        return result;
    }

    private final UserAction getUserAction() {
        return this.userActionLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach creates the presenter, and every attach has MoodPresenter push the
        // current moods into the adapter again.
        this.getUserAction().onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach reaches the same instance created on attach; MoodPresenter does nothing here.
        this.getUserAction().onDetached();
    }

}
