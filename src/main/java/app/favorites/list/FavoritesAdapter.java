/*
 * RecyclerView adapter for the favorites list, with one row delegate, a MusicRowAdapter that is
 * given the shared ItemTouchHelper.
 */
package app.favorites.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import app.music2.MusicRowAdapter;

public final class FavoritesAdapter extends ListDelegationAdapter<List<?>> {

    public FavoritesAdapter(final ItemTouchHelper itemTouchHelper) {
        delegatesManager.addDelegate((AdapterDelegate) new MusicRowAdapter(itemTouchHelper));
    }

    public final void replaceItems(@NonNull final List<?> list) {
        setItems(list);
        // Refreshes the whole list with no per-item diff, so every visible row is rebound.
        notifyDataSetChanged();
    }

}
