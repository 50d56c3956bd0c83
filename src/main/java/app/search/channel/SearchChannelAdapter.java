/*
 * Adapter delegate that lets a RecyclerView show channel search results. It claims list items that
 * are SearchChannelModel and creates a SearchChannelView with the playlist list's shared layout
 * params. It binds each model by handing its channel id to that view.
 */
package app.search.channel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.main2.PlaylistListAdapter;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class SearchChannelAdapter extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        return o instanceof SearchChannelModel;
    }

    @Override
    public void onBindViewHolder(
            Object o,
            RecyclerView.ViewHolder viewHolder,
            List list
    ) {
        // Both casts rely on isForViewType accepting only SearchChannelModel and on onCreateViewHolder building
        // ChannelViewHolder.
        SearchChannelModel model = (SearchChannelModel) o;
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;

        channelViewHolder.bind(model);
    }

    @Override
    protected ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        final SearchChannelView view = new SearchChannelView(context);
        // Uses the playlist list adapter's layout params, so channel rows get the same sizing as
        // playlist rows.
        view.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ChannelViewHolder(view);
    }

    /**
     * Keeps the typed SearchChannelView so bind calls it without casting itemView.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {

        private final SearchChannelView view;

        public ChannelViewHolder(SearchChannelView itemView) {
            super(itemView);
            this.view = itemView;
        }

        public void bind(SearchChannelModel viewModel) {
            view.setSearchChannelId(viewModel.getSearchChannelId());
        }
    }
}
