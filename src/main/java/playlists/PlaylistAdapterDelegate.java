/*
 * Supplies a RecyclerView adapter delegate that takes list items of type PlaylistItem and shows
 * each one as a PlaylistView inside a PlaylistViewHolder. onCreateViewHolder builds the view in
 * code from the parent's context and gives it the layout params that PlaylistListAdapter provides.
 * Binding only checks its arguments for null and writes nothing to the view, so a recycled row
 * keeps whatever state its view already holds.
 */
package playlists;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.main2.PlaylistListAdapter;

import org.jetbrains.annotations.NotNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class PlaylistAdapterDelegate extends AbsListItemAdapterDelegate {

    public PlaylistAdapterDelegate() {
    }

    @Override
    protected boolean isForViewType(@NotNull Object o, @NotNull List list, int i) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof PlaylistItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // The raw-typed framework override casts the holder to PlaylistViewHolder. The cast holds
        // because holders for this delegate's view type come from onCreateViewHolder below.
        onBindViewHolder(o, (PlaylistViewHolder) viewHolder, list);
    }

    protected void onBindViewHolder(@NotNull Object model,
                     @NotNull PlaylistAdapterDelegate.PlaylistViewHolder viewHolder,
                     @NotNull List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @NotNull
    @Override
    protected PlaylistViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        final Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        final PlaylistView playlistView = new PlaylistView(context, null, 0, 6, null);
        // Uses the same layout params factory as PlaylistListAdapter, so this row is sized the way
        // that adapter lays out its rows.
        playlistView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        final PlaylistViewHolder viewHolder = new PlaylistViewHolder(playlistView);
        return viewHolder;
    }

    /**
     * Adds no fields; it only narrows the constructor so that the holder's item view is always a
     * PlaylistView.
     */
    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public PlaylistViewHolder(@NotNull PlaylistView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
