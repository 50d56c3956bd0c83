/*
 * An adapter-delegates entry that renders SettingsProductItem list entries as a
 * SettingsProductRowView. Binding pushes no data to the row, because the row view fills itself
 * through its own presenter once it is attached to a window.
 */
package app.settings2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class SettingsProductAdapter
        extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(
            @NonNull final Object o,
            @NonNull final List list,
            final int position
    ) {
        // Only the type is checked, so any SettingsProductItem instance selects this delegate
        // whatever it holds.
        return o instanceof SettingsProductItem;
    }

    @Override
    public void onBindViewHolder(
            final Object o,
            final RecyclerView.ViewHolder viewHolder,
            final List list
    ) {
        // The cast relies on the holder having been created by onCreateViewHolder below.
        bindProductRow(o, (SettingsProductViewHolder) viewHolder, list);
    }

    protected void bindProductRow(
            @NonNull final Object model,
            @NonNull final SettingsProductViewHolder viewHolder,
            @NonNull final List<?> list
    ) {
        // No-op.
    }

    @Override
    protected SettingsProductViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        final SettingsProductRowView productRowView = new SettingsProductRowView(context);
        // Rows use the same layout params as playlist rows, taken from PlaylistListAdapter.
        productRowView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new SettingsProductViewHolder(productRowView);
    }

    public static final class SettingsProductViewHolder
            extends RecyclerView.ViewHolder {

        /**
         * The holder keeps no reference to the view, since nothing is bound per position.
         */
        public SettingsProductViewHolder(@NonNull final SettingsProductRowView view) {
            super(view);
        }
    }
}
