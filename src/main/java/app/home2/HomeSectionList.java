/*
 * RecyclerView adapter that renders a mixed home list, such as the one DownloadHomePresenter
 * builds, through the AdapterDelegates library. Each delegate handles the items of its own row
 * type. The raw casts only widen each delegate's generic type to the adapter's List<? extends
 * Object>.
 */
package app.home2;

import app.talribex.TalriBexAdapter;
import app.music2.MusicRowAdapter;
import app.spacer.SpacerRowAdapter;
import app.ui.titlerow.TitleRowAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public final class HomeSectionList extends ListDelegationAdapter<List<? extends Object>> {
    public static final Companion Companion = new Companion(null);

    public HomeSectionList() {
        // For each position the delegates manager asks the delegates in registration order whether
        // they handle the item, so an item two delegates accept goes to the earlier one, and an
        // item none accepts makes the manager throw.
        delegatesManager.addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new TalriBexAdapter())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new MusicRowAdapter(null, 1, null))
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new app.music.list.MusicRowAdapter())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new TitleRowAdapter())
                .addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new SpacerRowAdapter());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void setItems(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        super.setItems(list);
        // ListDelegationAdapter.setItems only stores the list, so this full notification is what
        // makes the RecyclerView redraw, and every row is rebound on each call.
        notifyDataSetChanged();
    }
}
