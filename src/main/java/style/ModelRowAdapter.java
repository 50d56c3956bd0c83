/*
 * Adapter delegate that renders each StyleRowModel item of a RecyclerView list as a full
 * StyleRowView row. Binding leaves the row untouched beyond null checks, because the row loads its
 * own styles through its presenter when it is attached to a window.
 */
package style;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ModelRowAdapter extends AbsListItemAdapterDelegate {

    @Override
    public void onBindViewHolder(Object model, RecyclerView.ViewHolder viewHolder, List list) {
        // Bridges the raw ViewHolder to the typed overload. A holder not created by this delegate
        // would fail this cast.
        onBindViewHolder(model, (ModelViewHolder) viewHolder, list);
    }

    protected void onBindViewHolder(Object model, ModelViewHolder modelViewHolder, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(modelViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    protected ModelViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Mask 6 makes StyleRowView fall back to a null attribute set and style attribute 0. The
        // row's layout params come from the playlist list adapter.
        StyleRowView styleRowView = new StyleRowView(context, null, 0, 6, null);
        styleRowView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ModelViewHolder(styleRowView);
    }

    @Override
    protected boolean isForViewType(Object item, List list, int position) {
        Intrinsics.checkNotNullParameter(item, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return item instanceof StyleRowModel;
    }

    public static final class ModelViewHolder extends RecyclerView.ViewHolder {
        public ModelViewHolder(StyleRowView styleRowView) {
            super(styleRowView);
            Intrinsics.checkNotNullParameter(styleRowView, "view");
        }
    }
}
