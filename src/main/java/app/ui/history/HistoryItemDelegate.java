/*
 * Plugs history cards into a delegate-based RecyclerView adapter. isForViewType claims only
 * HistoryCardModel items, and onCreateViewHolder builds a HistoryCardView in code with the layout
 * params shared from PlaylistListAdapter. Binding copies nothing from the model, so each card
 * shows only what the view sets up for itself.
 */
package app.ui.history;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/** Definition of a [DelegateAdapter] for provided item type: [HistoryCardModel] */
public final class HistoryItemDelegate extends AbsListItemAdapterDelegate {

    /**
     * Holder that only wraps the card view and keeps no other state.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(HistoryCardView view) {
            super(view);
        }
    }

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");

        return o instanceof HistoryCardModel;
    }

    /**
     * Untyped entry point called by the adapter base; it casts to HistoryViewHolder, so a holder
     * created by a different delegate would throw ClassCastException here.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        onBindViewHolder(item, (HistoryViewHolder) holder, list);
    }

    /**
     * Nothing from the model is copied onto the card, so a recycled holder is reused exactly as it
     * was created.
     */
    protected void onBindViewHolder(Object model, HistoryViewHolder viewHolder, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");

        // no op
    }

    @Override
    protected HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        HistoryCardView v = new HistoryCardView(context, null, 0, 6, null);
        // Without explicit params the RecyclerView would give this child its default layout
        // params, because the view is built in code rather than inflated against the parent.
        v.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());

        return new HistoryViewHolder(v);
    }
}
