/*
 * Adapter delegate that claims DiscoverRowModel items in a list and creates a DiscoverRowView for
 * them. Binding does nothing, because the row view loads its own content when it is attached.
 */
package app.music.discover;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class DiscoverRowDelegate
        extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(@NotNull Object o, @NotNull List list, int position) {
        return (o instanceof DiscoverRowModel);
    }

    @Override
    public void onBindViewHolder(@NotNull Object o, @NotNull RecyclerView.ViewHolder viewholder, @NotNull List list) {
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull ViewGroup viewgroup) {
        // Mask 6 sets bits 0x2 and 0x4, so the view gets a null AttributeSet and defStyleAttr 0;
        // its layout params come from the playlist list adapter.
        Context context = viewgroup.getContext();
        DiscoverRowView discoverrowview = new DiscoverRowView(context, null, 0, 6, null);
        discoverrowview.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ViewHolder(discoverrowview);
    }

    public static final class ViewHolder
            extends RecyclerView.ViewHolder {

        public ViewHolder(DiscoverRowView discoverrowview) {
            super(discoverrowview);
        }
    }

}
