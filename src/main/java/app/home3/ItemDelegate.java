/*
 * RecyclerView adapter delegate that claims list elements which are HomeItem instances. For each
 * new holder it creates an ItemView from the parent's context and gives it layout params made by
 * PlaylistListAdapter's companion. Binding receives the model and holder through onBindViewHolder,
 * which narrows the generic holder to ItemViewHolder.
 */
package app.home3;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public final class ItemDelegate extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(Object o, List list, int i) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        // Only the element's runtime type decides; the list and position are not consulted.
        return o instanceof HomeItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // The cast holds because this delegate's holders all come from its own onCreateViewHolder.
        bindViewHolder(o, (ItemViewHolder) viewHolder, list);
    }

    protected void bindViewHolder(Object model, ItemViewHolder viewHolder, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ItemView view = new ItemView(context, null, 0, 6, null);
        // Layout params come from PlaylistListAdapter, so these items take the sizing that adapter
        // defines.
        view.setLayoutParams(app.main2.PlaylistListAdapter.Companion.createLayoutParams());
        return new ItemViewHolder(view);
    }

    /**
     * Holder that only wraps an ItemView and keeps no further state.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(ItemView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
