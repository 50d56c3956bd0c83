package app.playlist2;

import app.music2.MusicRowAdapter;
import app.playlistheader.PlaylistHeaderDelegate;
import kotlin.jvm.internal.Intrinsics;
import q7.c_2;
import q7.e_2;

import java.util.List;

/**
 * List adapter for the playlist section with music rows and the playlist header.
 */
public final class PlaylistSectionList extends e_2<List<? extends Object>> {
    public PlaylistSectionList() {
        d.b((c_2<List<? extends Object>>) (c_2) new MusicRowAdapter(null, 1, null))
                .b((c_2<List<? extends Object>>) (c_2) new PlaylistHeaderDelegate());
    }

    /**
     * Replaces all items and refreshes the whole list.
     */
    public final void setItems(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        z(list);
        j();
    }
}
