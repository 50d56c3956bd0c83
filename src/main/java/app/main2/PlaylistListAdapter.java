/*
 * Drives a RecyclerView list that mixes many row kinds, each drawn by its own registered
 * AdapterDelegate, so one adapter can serve any screen built from these rows. Callers replace the
 * whole item list through updateList, which sends either a range-insert notice or a full refresh.
 * Playlist clicks pass through a forwarding listener to whichever listener was last set, and
 * getPlaylistUuids pulls a URL list back out of the current items. The companion supplies the
 * layout parameters for a row.
 */
package app.main2;

import androidx.recyclerview.widget.RecyclerView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.ui.premium.CardItemDelegate;
import app.music.discover.DiscoverRowDelegate;
import app.channel.ui.ChannelRowAdapter;
import app.talribex.TalriBexAdapter;
import app.export.ExportItemDelegate;
import footer.FooterAdapter;
import app.home3.ItemDelegate;
import app.mainactivity.hotrow.HotRowAdapter;
import app.search3.SearchEmptyAdapter;
import app.music2.MusicRowAdapter;
import app.music2.MusicRowViewModel;
import app.playlist.PlaylistAdapter;
import app.playlist.PlaylistView;
import app.playlistheader.PlaylistHeaderDelegate;
import app.search.channel.SearchChannelAdapter;
import app.search.suggestion.SuggestionAdapterDelegate;
import app.searchplaylist.SearchPlaylistDelegate;
import app.ui.history.HistoryItemDelegate;
import app.valtavia.ValtaViaAdapter;
import app.settings2.SettingsProductAdapter;
import style.ModelRowAdapter;
import app.storage.StorageItemDelegate;
import app.ui.list.ListItemDelegate;
import app.ui.mood.MoodDelegate;
import app.ui.titlerow.TitleRowAdapter;
import music.rating.RatingAdapter;
import music.settings.theme.ThemeAdapter;
import playlists.PlaylistAdapterDelegate;
import soundsettings.SoundSettingsAdapterDelegate;

public final class PlaylistListAdapter extends ListDelegationAdapter<List<?>> {

    public static final Companion Companion = new Companion(null);

    /**
     * Read when a click happens, not captured at construction, so setListener may be called at any
     * time; while it is null, playlist clicks are dropped.
     */
    private PlaylistView.PlaylistClickListener listener;

    public PlaylistListAdapter() {
        // Forwarding wrapper handed to PlaylistAdapter: it throws on a null uuid, then passes the
        // uuid to the current listener field.
        final PlaylistView.PlaylistClickListener playlistClickListener = new PlaylistView.PlaylistClickListener() {
            @Override
            public void onPlaylistClick(String playlistUuid) {
                Intrinsics.checkNotNullParameter(playlistUuid, "playlistUuid");
                if (listener != null) {
                    listener.onPlaylistClick(playlistUuid);
                }
            }
        };

        // The delegates manager gives each delegate a view type in the order they are added and,
        // for each item, uses the first delegate that claims it, so an item that several delegates
        // accept is drawn by the one added earlier.
        delegatesManager.addDelegate(new TalriBexAdapter())
                .addDelegate(new ValtaViaAdapter())
                .addDelegate((AdapterDelegate) new ChannelRowAdapter())
                .addDelegate(new HistoryItemDelegate())
                .addDelegate(new HotRowAdapter())
                .addDelegate(new MoodDelegate())
                .addDelegate(new DiscoverRowDelegate())
                .addDelegate((AdapterDelegate) new MusicRowAdapter(null, 1, null))
                .addDelegate((AdapterDelegate) new app.music.list.MusicRowAdapter())
                .addDelegate(new ListItemDelegate())
                .addDelegate((AdapterDelegate) new PlaylistHeaderDelegate())
                .addDelegate(new PlaylistAdapter(playlistClickListener))
                .addDelegate(new PlaylistAdapterDelegate())
                .addDelegate(new RatingAdapter())
                .addDelegate(new SearchChannelAdapter())
                .addDelegate(new SuggestionAdapterDelegate())
                .addDelegate((AdapterDelegate) new SearchPlaylistDelegate())
                .addDelegate(new CardItemDelegate())
                .addDelegate(new TitleRowAdapter())
                .addDelegate(new FooterAdapter())
                .addDelegate(new ModelRowAdapter())
                .addDelegate(new StorageItemDelegate())
                .addDelegate(new SettingsProductAdapter())
                .addDelegate(new SoundSettingsAdapterDelegate())
                .addDelegate(new ExportItemDelegate())
                .addDelegate(new SearchEmptyAdapter())
                .addDelegate(new ThemeAdapter())
                .addDelegate(new ItemDelegate());
    }

    /**
     * Returns a copy of the URL list of the first MusicRowViewModel among the items and ignores
     * any later ones; with a null list or no such row, the result is a new empty list.
     */
    public final List<String> getPlaylistUuids() {
        List<?> value = items;
        if (value == null) {
            value = kotlin.collections.CollectionsKt.emptyList();
        }
        for (Object obj : value) {
            if (!(obj instanceof MusicRowViewModel)) {
                continue;
            }
            return new ArrayList<>(((MusicRowViewModel) obj).getUrls());
        }
        return new ArrayList<>();
    }

    /**
     * Swaps in the new list, then tells the RecyclerView what changed. Only when 0 < startIndex <
     * new size and the new size minus startIndex equals the old size does it report startIndex
     * rows inserted at the old end; e.g. old 10, new 15, startIndex 5 gives offset 10, so
     * notifyItemRangeInserted(10, 5) covers positions 10 to 14. Every other case falls back to
     * notifyDataSetChanged.
     */
    public final void updateList(List<?> list, int startIndex) {
        Intrinsics.checkNotNullParameter(list, "list");

        // The old size must be read before setItems replaces the list; a null old list counts as
        // size 0.
        final List oldList = getItems();
        int oldListSize = 0;
        if (oldList != null) {
            oldListSize = oldList.size();
        }

        setItems(list);

        final int newListSize = list.size();
        if (startIndex < newListSize && startIndex > 0) {
            int offset = newListSize - startIndex;
            if (offset == oldListSize) {
                notifyItemRangeInserted(offset, startIndex);
                return;
            }
        }

        notifyDataSetChanged();
    }

    public final void setListener(PlaylistView.PlaylistClickListener listener) {
        this.listener = listener;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Full-width, content-height params for a row view.
         */
        public final RecyclerView.LayoutParams createLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
    }
}
