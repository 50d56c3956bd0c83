/*
 * A RecyclerView adapter delegate that renders StorageItem entries as ItemView rows. The delegate
 * library calls isForViewType to choose this delegate, then onCreateViewHolder for each new row
 * and onBindViewHolder for each position. Binding does nothing here, so rows get no per-item data
 * from this delegate.
 */
package app.storage;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StorageItemDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
    // Whether this delegate handles the given item.
    @Override
    protected boolean isForViewType(Object o, List list, int i) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        // Matches by type alone; the position and the list are not consulted.
        return o instanceof StorageItem;
    }

    // Binds an item to its holder; there is nothing to bind here.
    @Override
    public void onBindViewHolder(Object model, RecyclerView.ViewHolder viewHolder, List list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    // Creates the item view and wraps it in a holder.
    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context ctx = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "context");
        // The arguments 0, 6 and null follow the Kotlin default-args pattern. Mask 6 makes
        // ItemView use its defaults for its second and third arguments.
        ItemView view = new ItemView(ctx, null, 0, 6, null);
        // The layout params come from PlaylistListAdapter's companion.
        view.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ItemViewHolder(view);
    }

    /**
     * Holds only the ItemView passed to it.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(ItemView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
