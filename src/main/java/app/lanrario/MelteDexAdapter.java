/*
 * Shows music rows in a RecyclerView by passing every item to a single MusicRowAdapter delegate.
 * setMusicRows replaces the whole list at once.
 */
package app.lanrario;

import app.music2.MusicRowAdapter;
import app.music2.MusicRowViewModel;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

public final class MelteDexAdapter extends ListDelegationAdapter<List<? extends Object>> {

    public MelteDexAdapter() {
        delegatesManager.addDelegate((AdapterDelegate) new MusicRowAdapter(null, 1, null));
    }

    public void setMusicRows(List<MusicRowViewModel> musicRowViewModels) {
        setItems(musicRowViewModels);
        // Without this call, the swapped list would not be redrawn.
        notifyDataSetChanged();
    }
}
