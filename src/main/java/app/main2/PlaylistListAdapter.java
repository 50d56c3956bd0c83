package app.main2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerAdapter;
import app.card.CardAdapter;
import app.carousel.CarouselAdapter;
import app.channel.ui.ChannelRowAdapter;
import app.talribex.TalriBexAdapter;
import app.export.ExportItemDelegate;
import app.footer.FooterAdapter;
import app.grid.GridAdapter;
import app.home3.ItemDelegate;
import app.mainactivity.hotrow.HotRowAdapter;
import app.label.LabelAdapter;
import app.music2.MusicRowAdapter;
import app.music2.MusicRowViewModel;
import app.playlist.PlaylistAdapter;
import app.playlist.PlaylistView;
import app.playlistheader.PlaylistHeaderDelegate;
import app.search.channel.SearchChannelAdapter;
import app.searchplaylist.SearchPlaylistDelegate;
import app.section.SectionAdapter;
import app.sectionheader.SectionHeaderAdapter;
import app.sectionrow.SectionRowAdapter;
import app.settings2.SettingsProductAdapter;
import app.shelf.ShelfAdapter;
import app.storage.StorageItemDelegate;
import app.ui.list.ListItemDelegate;
import app.ui.mood.MoodDelegate;
import app.ui.titlerow.TitleRowAdapter;
import music.rating.RatingAdapter;
import music.settings.theme.ThemeAdapter;
import playlists.PlaylistAdapterDelegate;
import soundsettings.SoundSettingsAdapterDelegate;

/**
 * A single adapter for mixed item types; each delegate handles the items that match its type.
 */
public final class PlaylistListAdapter extends q7.e_2<List<?>> {

    public static final Companion Companion = new Companion(null);

    private PlaylistView.PlaylistClickListener listener;

    public PlaylistListAdapter() {
        // Forwards clicks to whichever listener is set at click time, and drops them while none is
        // set.
        final PlaylistView.PlaylistClickListener playlistClickListener = new PlaylistView.PlaylistClickListener() {
            @Override
            public void onPlaylistClick(String playlistUuid) {
                Intrinsics.checkNotNullParameter(playlistUuid, "playlistUuid");
                if (listener != null) {
                    listener.onPlaylistClick(playlistUuid);
                }
            }
        };

        // Delegates are added in this order. Two MusicRowAdapter classes from different packages
        // are both registered.
        d.b(new TalriBexAdapter())
                .b(new SectionRowAdapter())
                .b(new ChannelRowAdapter())
                .b(new SectionHeaderAdapter())
                .b(new HotRowAdapter())
                .b(new MoodDelegate())
                .b(new CarouselAdapter())
                .b(new BannerAdapter())
                .b(new MusicRowAdapter())
                .b(new app.music.list.MusicRowAdapter())
                .b(new ListItemDelegate())
                .b(new PlaylistHeaderDelegate())
                .b(new PlaylistAdapter(playlistClickListener))
                .b(new PlaylistAdapterDelegate())
                .b(new RatingAdapter())
                .b(new SearchChannelAdapter())
                .b(new SectionAdapter())
                .b(new SearchPlaylistDelegate())
                .b(new CardAdapter())
                .b(new TitleRowAdapter())
                .b(new FooterAdapter())
                .b(new GridAdapter())
                .b(new ShelfAdapter())
                .b(new StorageItemDelegate())
                .b(new SettingsProductAdapter())
                .b(new SoundSettingsAdapterDelegate())
                .b(new ExportItemDelegate())
                .b(new LabelAdapter())
                .b(new ThemeAdapter())
                .b(new ItemDelegate());
    }

    /**
     * Returns a copy of the URLs of the first MusicRowViewModel only; with a null list or no such
     * row the result is empty.
     */
    public final List<String> getPlaylistUuids() {
        List<?> value = e;
        if (value == null) {
            value = ui.l_2.e();
        }
        for (Object obj : value) {
            if (!(obj instanceof MusicRowViewModel)) {
                continue;
            }
            return new ArrayList<>(((MusicRowViewModel) obj).getUrls());
        }
        return new ArrayList<>();
    }

    public final void updateList(List<?> list, int startIndex) {
        Intrinsics.checkNotNullParameter(list, "list");

        // The old size is read before z() replaces the list, and a null old list counts as 0.
        final List oldList = y();
        int oldListSize = 0;
        if (oldList != null) {
            oldListSize = oldList.size();
        }

        z(list);

        final int newListSize = list.size();
        // A partial change is reported only when startIndex is in 1..size-1 and the tail count
        // equals the old size. For example, with old size 3, new size 5 and start 2, the offset is
        // 3, so l(3, 2) is called.
        if (startIndex < newListSize && startIndex > 0) {
            int offset = newListSize - startIndex;
            if (offset == oldListSize) {
                l(offset, startIndex);
                return;
            }
        }

        // In every other case the whole list is reported as changed.
        j();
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
         * The row spans the full width and wraps its content in height.
         */
        public final RecyclerView.q_2 createLayoutParams() {
            return new RecyclerView.q_2(RecyclerView.q_2.MATCH_PARENT, RecyclerView.q_2.WRAP_CONTENT);
        }
    }
}
