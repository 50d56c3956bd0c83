package footer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Delegate for FooterItem models; each one is drawn as a FooterView, which binds itself to the
 * search history, so binding sets nothing.
 */
public final class FooterAdapter extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof FooterItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    protected FooterViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        FooterView view = new FooterView(viewGroup.getContext());
        view.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new FooterViewHolder(view);
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(FooterView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
