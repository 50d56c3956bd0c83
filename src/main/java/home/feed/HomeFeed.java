/*
 * Renders the home feed as a RecyclerView adapter that picks a row layout per item from fifteen
 * registered AdapterDelegates. The adapter doesn't know the item types itself. For each position,
 * the library's delegates manager asks the delegates in the order they were added, and the first
 * one that accepts the item inflates and binds that row. The list is supplied whole through
 * setItems, for example by a HomeView implementation fed from HomePresenter.
 */
package home.feed;

import androidx.annotation.NonNull;

import java.util.List;

import app.mainactivity.hotrow.HotRowAdapter;
import app.music2.MusicRowAdapter;
import app.channel.ui.ChannelRowAdapter;
import app.ui.mood.MoodDelegate;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.ui.premium.CardItemDelegate;
import app.search.channel.SearchChannelAdapter;
import app.music.discover.DiscoverRowDelegate;
import style.ModelRowAdapter;
import app.spacer.SpacerRowAdapter;

public final class HomeFeed extends ListDelegationAdapter<List<? extends Object>> {

    public static final Companion Companion = new Companion(null);


    /**
     * Registration order sets each delegate's view-type index and its priority, so an earlier
     * delegate wins when two accept the same item. The double cast through the raw AdapterDelegate
     * only satisfies addDelegate's generic signature and does no runtime check.
     */
    public HomeFeed() {
        delegatesManager.addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new CardItemDelegate())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new ChannelRowAdapter())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new SearchChannelAdapter())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new HotRowAdapter())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new MoodDelegate())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new DiscoverRowDelegate())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new ModelRowAdapter())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new MusicRowAdapter(null, 1, null))
                .addDelegate(new app.ui.list.ListItemDelegate())
                .addDelegate(new playlists.PlaylistAdapterDelegate())
                .addDelegate(new app.ui.titlerow.TitleRowAdapter())
                .addDelegate(new music.rating.RatingAdapter())
                .addDelegate(new SpacerRowAdapter())
                .addDelegate(new footer.FooterAdapter())
                .addDelegate(new app.ui.history.HistoryItemDelegate());
    }


    /**
     * Replaces the backing list in the parent, then redraws every row with notifyDataSetChanged.
     * There is no diffing, so no per-item animations, and callers must pass the complete list each
     * time.
     */
    public void setItems(@NonNull List<? extends Object> list) {
        super.setItems(list);
        notifyDataSetChanged();
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
