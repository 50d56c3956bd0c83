/*
 * Adapter delegate that renders SearchEmptyModel items in a RecyclerView. isForViewType claims an
 * item only when it is a SearchEmptyModel. onCreateViewHolder builds a SearchEmptyRowView sized by
 * the layout params from PlaylistListAdapter. Binding casts both the holder and the item and
 * passes the model's query to the row view, whose presenter turns it into the subtitle.
 */
package app.search3;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class SearchEmptyAdapter extends AbsListItemAdapterDelegate {

    public static final class SearchEmptyViewHolder extends RecyclerView.ViewHolder {

        private final SearchEmptyRowView rowView;

        public SearchEmptyViewHolder(SearchEmptyRowView view) {
            super(view);
            rowView = view;
        }

        /**
         * Runs on each rebind, so a recycled row shows the new model's query.
         */
        public void bind(SearchEmptyModel viewModel) {
            rowView.setSearchQuery(viewModel.getQuery());
        }
    }

    @Override
    protected boolean isForViewType(Object o, List list, int i) {
        return o instanceof SearchEmptyModel;
    }

    @Override
    protected SearchEmptyViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();

        SearchEmptyRowView searchEmptyRowView = new SearchEmptyRowView(context);
        searchEmptyRowView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new SearchEmptyViewHolder(searchEmptyRowView);
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder holder, List list) {
        // The holder cast relies on onCreateViewHolder in this delegate creating only
        // SearchEmptyViewHolder instances.
        j(o, (SearchEmptyViewHolder) holder, list);
    }

    protected void j(
        Object genericModel,
        SearchEmptyViewHolder viewHolder,
        List<? extends Object> objects
    ) {
        // This cast relies on isForViewType accepting only SearchEmptyModel instances.
        final SearchEmptyModel model = (SearchEmptyModel) genericModel;

        viewHolder.bind(model);
    }
}
