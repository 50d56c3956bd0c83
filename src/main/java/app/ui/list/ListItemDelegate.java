/*
 * Adapter delegate that claims every ListItem in a RecyclerView list and shows it in a newly built
 * ListItemView wrapped in an ItemViewHolder. The adapter calls isForViewType to pick this delegate
 * for a position. It then calls onCreateViewHolder to build cells, and onBindViewHolder for each
 * item, which forwards to bind.
 */
package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class ListItemDelegate extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(@NotNull Object model, @NotNull List dataList, int position) {
        Intrinsics.checkNotNullParameter(model, "o");
        Intrinsics.checkNotNullParameter(dataList, "list");

        // Only the runtime type of the model decides; the list and the position are not consulted.
        return model instanceof ListItem;
    }

    // Forwards the untyped call to the typed binding below
    @Override
    public void onBindViewHolder(Object model, RecyclerView.ViewHolder viewHolder, List dataList) {
        // The cast holds because onCreateViewHolder always returns an ItemViewHolder.
        bind(model, (ItemViewHolder) viewHolder, dataList);
    }

    /**
     * Only checks its arguments for null; nothing is written into the view.
     */
    protected void bind(Object model, @NotNull ItemViewHolder viewHolder, @NotNull List<?> dataList) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(dataList, "list");
    }

    @NotNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");

        // Create a new cell view
        final Context context = viewGroup.getContext();
        final ListItemView itemView = new ListItemView(context);
        // The layout params come from the playlist list adapter, so both share the same cell
        // params.
        itemView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());

        return new ItemViewHolder(itemView);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NotNull ListItemView view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
