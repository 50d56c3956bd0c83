/*
 * Turns PlaylistItem list entries into RecyclerView rows within an adapter-delegates list.
 * isForViewType claims entries that are PlaylistItem instances. onCreateViewHolder builds a
 * PlaylistView for each row and gives it the shared click listener and the layout params from
 * PlaylistListAdapter. onBindViewHolder casts the holder and the item, then hands the item's
 * Playlist to the view.
 */
package app.playlist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class PlaylistAdapter
        extends AbsListItemAdapterDelegate {

    /**
     * The same listener instance is given to every PlaylistView this delegate creates.
     */
    private final PlaylistView.PlaylistClickListener listener;

    public PlaylistAdapter(final PlaylistView.PlaylistClickListener onPlaylistClickListener) {
        listener = onPlaylistClickListener;
    }

    @Override
    protected boolean isForViewType(
            @NonNull final Object o,
            @NonNull final List list,
            final int position
    ) {
        // The casts in bindPlaylistItem rely on this check: any entry that reaches binding is a
        // PlaylistItem.
        return o instanceof PlaylistItem;
    }

    @Override
    public void onBindViewHolder(
            final Object o,
            final RecyclerView.ViewHolder viewHolder,
            final List list
    ) {
        bindPlaylistItem(o, (PlaylistViewHolder) viewHolder, list);
    }

    protected void bindPlaylistItem(
            @NonNull final Object model,
            @NonNull final PlaylistViewHolder viewHolder,
            @NonNull final List<?> list
    ) {
        viewHolder.bindPlaylist((PlaylistItem) model);
    }

    @Override
    protected PlaylistViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        // The view is built in code, so null attributes and style 0 give default styling.
        final PlaylistView playlistView = new PlaylistView(context, null, 0);
        playlistView.setOnPlaylistClickListener(listener);
        playlistView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        // The holder keeps a typed reference to the view, so binding needs no cast of itemView.
        return new PlaylistViewHolder(playlistView);
    }

    public static final class PlaylistViewHolder
            extends RecyclerView.ViewHolder {

        @NonNull
        private final PlaylistView playlistView;

        public PlaylistViewHolder(@NonNull final PlaylistView view) {
            super(view);
            playlistView = view;
        }

        public void bindPlaylist(@NonNull final PlaylistItem viewModel) {
            // Each bind passes the item's current Playlist to the view, which may be a recycled
            // one.
            playlistView.setPlaylist(viewModel.getPlaylist());
        }
    }
}
