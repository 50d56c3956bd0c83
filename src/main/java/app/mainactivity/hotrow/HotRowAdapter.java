/*
 * Adapter delegate that claims HotRowItem entries of a shared list and gives each one a
 * HotRowView. It passes no item data to the view, which fetches its own track URLs through its
 * presenter once it is attached to a window.
 */
package app.mainactivity.hotrow;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import app.main2.PlaylistListAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HotRowAdapter extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        // Only HotRowItem instances are claimed; the position and the list are not consulted.
        return o instanceof HotRowItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        bind(o, (ViewHolder) viewHolder, list);
    }

    /**
     * Binding only null-checks its arguments, and Intrinsics throws on a null; the row's contents
     * come from the HotRowView's presenter, not from the model.
     */
    protected void bind(Object model, ViewHolder viewHolder, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Mask 6 makes the view use null attrs and a zero defStyle.
        HotRowView hotRowView = new HotRowView(context, null, 0, 6, null);
        hotRowView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ViewHolder(hotRowView);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(HotRowView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
