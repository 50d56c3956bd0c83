/*
 * Adapter delegate that claims list items of type ChannelRowModel and shows each one in a
 * ChannelRowView built in code. The view gets the layout params produced by the playlist list
 * adapter's companion, and the holder only wraps that view.
 */
package app.channel.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import app.main2.PlaylistListAdapter;

import java.util.List;

public final class ChannelRowAdapter extends AbsListItemAdapterDelegate<Object, Object, ChannelRowAdapter.ChannelRowViewHolder> {

    public static final class ChannelRowViewHolder extends RecyclerView.ViewHolder {

        public ChannelRowViewHolder(@NonNull ChannelRowView view) {
            super(view);
        }
    }

    @Override
    protected boolean isForViewType(@NonNull Object o, @NonNull List<Object> list, int i) {
        // Only ChannelRowModel instances are handled here; every other item is left to other
        // delegates.
        return o instanceof ChannelRowModel;
    }

    @Override
    protected void onBindViewHolder(@NonNull Object model, @NonNull ChannelRowViewHolder viewHolder, @NonNull List<Object> list) {
    }

    @NonNull
    @Override
    protected ChannelRowViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        final ChannelRowView channelRowView = new ChannelRowView(context);
        // The params come from the playlist list adapter, so this row uses the same params that
        // adapter builds.
        final RecyclerView.LayoutParams layoutParams = PlaylistListAdapter.Companion.createLayoutParams();
        channelRowView.setLayoutParams(layoutParams);
        return new ChannelRowViewHolder(channelRowView);
    }
}
