/*
 * Supplies a list adapter delegate that claims every ModelItem and shows it in a ModelItemView
 * wrapped in ModelViewHolder. The adapter library calls isForViewType to choose this delegate for
 * a position, onCreateViewHolder to build a view for it, and onBindViewHolder for each matching
 * item, which hands off to bindModel.
 */
package app.settings4;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.main2.PlaylistListAdapter;

/**
 * Delegate for ModelItem.
 */
public final class ModelDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        // The choice is made only by the runtime type of o; list and position play no part beyond
        // the null checks.
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof ModelItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder holder, List list) {
        // The cast holds because onCreateViewHolder in this delegate only ever returns a
        // ModelViewHolder.
        bindModel(o, (ModelViewHolder) holder, list);
    }

    protected void bindModel(Object model, ModelViewHolder viewHolder, List<?> payloads) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "list");
    }

    @Override
    protected ModelViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ModelItemView itemView = new ModelItemView(context, null, 0, 6, null);
        // The layout parameters come from PlaylistListAdapter, so these rows are sized the same
        // way as that adapter's rows.
        itemView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ModelViewHolder(itemView);
    }

    public static final class ModelViewHolder extends RecyclerView.ViewHolder {
        public ModelViewHolder(ModelItemView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

}
