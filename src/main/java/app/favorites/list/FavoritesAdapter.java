package app.favorites.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

import adapter.DelegatingListAdapter;
import app.music2.MusicRowAdapter;

/**
 * Rows are drawn by a MusicRowAdapter that shares the drag helper, so rows can start drags.
 */
public final class FavoritesAdapter extends DelegatingListAdapter<List<?>> {

    public FavoritesAdapter(final ItemTouchHelper itemTouchHelper) {
        delegateManager.addDelegate(new MusicRowAdapter(itemTouchHelper));
    }

    public final void replaceItems(@NonNull final List<?> list) {
        // Replaces the whole list and redraws every row; no per-item change animation.
        setItems(list);
        notifyDataSetChanged();
    }

}
