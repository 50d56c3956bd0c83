/*
 * Adapter for the mood rows that renders items through one MusicRowAdapter delegate and replaces
 * the whole list on each submit.
 */
package app.branenia;

import app.music2.MusicRowAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public final class MoodListLoader extends ListDelegationAdapter<List<? extends Object>> {
    public MoodListLoader() {
        delegatesManager.addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new MusicRowAdapter(null, 1, null));
    }

    public final void submitMoods(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        setItems(list);
        // The whole list is replaced, so every row is redrawn rather than only the changed ones.
        notifyDataSetChanged();
    }
}
