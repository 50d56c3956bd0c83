/*
 * Adapter delegate that claims list items of type MusicRowViewModel and builds one
 * MusicVideoCardView per row, using layout params from PlaylistListAdapter. On bind it only passes
 * the model's music URL to that view. The card's own presenter then resolves and loads the
 * thumbnail.
 */
package app.music.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.main2.PlaylistListAdapter;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public final class MusicRowAdapter extends AbsListItemAdapterDelegate<Object, Object, MusicRowAdapter.MusicRowViewHolder> {
    @Override
    protected boolean isForViewType(@NotNull Object o, @NotNull List<Object> list, int i) {
        // Only MusicRowViewModel items are handled here. Returning false leaves other item types
        // to the other delegates of the shared list.
        return o instanceof MusicRowViewModel;
    }

    @Override
    protected void onBindViewHolder(@NotNull Object model, @NotNull MusicRowViewHolder viewHolder, @NotNull List<Object> list) {
        // The cast holds because the delegate manager binds an item here only after isForViewType
        // accepted it.
        viewHolder.bind((MusicRowViewModel) model);
    }

    @NotNull
    @Override
    protected MusicRowViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        // This is the default-argument constructor. Mask 6 sets bits 2 and 4, so attrs becomes
        // null and defStyleAttr becomes 0, and the null and 0 passed here are ignored.
        MusicVideoCardView view = new MusicVideoCardView(
                viewGroup.getContext(), null, 0, 6, null
        );
        view.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new MusicRowViewHolder(view);
    }

    public final static class MusicRowViewHolder extends RecyclerView.ViewHolder {
        @NotNull private final MusicVideoCardView view;

        public MusicRowViewHolder(@NotNull MusicVideoCardView view) {
            super(view);
            this.view = view;
        }

        public void bind(@NotNull MusicRowViewModel musicRowViewModel) {
            // Rebinding a recycled holder replaces the card's URL, so a click opens the most
            // recently bound URL.
            view.setMusicUrl(musicRowViewModel.getMusicUrl());
        }
    }
}
