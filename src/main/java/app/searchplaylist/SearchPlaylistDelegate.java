/*
 * Plugs search playlist rows into a RecyclerView adapter that is built from delegates. Items that
 * are SearchPlaylistViewModel instances are claimed here. Each row is a SearchPlaylistView created
 * in code with PlaylistListAdapter's layout params, and binding passes only the search playlist id
 * to the view, leaving the rest of the row to the view.
 */
package app.searchplaylist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class SearchPlaylistDelegate extends AbsListItemAdapterDelegate<Object, Object, SearchPlaylistDelegate.SearchPlaylistViewHolder> {

    /**
     * Decides by runtime type only; the list contents and the position play no part.
     */
    @Override
    protected boolean isForViewType(@NotNull Object o, @NotNull List<Object> list, int i) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof SearchPlaylistViewModel;
    }

    @Override
    protected void onBindViewHolder(@NonNull @NotNull Object model, @NonNull @NotNull SearchPlaylistViewHolder viewHolder, @NonNull @NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
        // The cast holds only because isForViewType accepted this model first; another type
        // throws ClassCastException.
        viewHolder.bind((SearchPlaylistViewModel) model);
    }

    /**
     * Builds the view from the parent's context with no inflation. It uses the same layout params
     * that PlaylistHeaderDelegate uses, so both row kinds are sized alike.
     */
    @NotNull
    @Override
    protected SearchPlaylistViewHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SearchPlaylistView view = new SearchPlaylistView(context);
        view.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new SearchPlaylistViewHolder(view);
    }

    /**
     * Keeps a typed reference to the row view so bind needs no cast of itemView.
     */
    public static final class SearchPlaylistViewHolder extends RecyclerView.ViewHolder {

        private final SearchPlaylistView view;

        public SearchPlaylistViewHolder(@NonNull SearchPlaylistView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        /**
         * Runs for every rebind, so a recycled holder's view is told the id of the row it now
         * shows.
         */
        public void bind(SearchPlaylistViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            view.setSearchPlaylistId(viewModel.getSearchPlaylistId());
        }
    }
}
