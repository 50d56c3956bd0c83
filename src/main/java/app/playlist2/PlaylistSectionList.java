/*
 * RecyclerView adapter for playlist rows, with music rows and the playlist header each handled by
 * its own delegate.
 */
package app.playlist2;

import app.music2.MusicRowAdapter;
import app.playlistheader.PlaylistHeaderDelegate;
import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public final class PlaylistSectionList extends ListDelegationAdapter<List<? extends Object>> {
    public PlaylistSectionList() {
        delegatesManager.addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new MusicRowAdapter(null, 1, null))
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new PlaylistHeaderDelegate());
    }

    public final void setItems(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // ListDelegationAdapter.setItems only stores the list, so the whole adapter is notified
        // here and every row is rebound.
        super.setItems(list);
        notifyDataSetChanged();
    }
}
