/*
 * Plugs search suggestions into an AdapterDelegates list adapter. isForViewType claims items that
 * are SuggestionItem, onCreateViewHolder builds a SuggestionItemView using the layout params that
 * PlaylistListAdapter's Companion creates, and onBindViewHolder passes the item's SearchSuggestion
 * to that view through the holder.
 */
package app.search.suggestion;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import app.main2.PlaylistListAdapter;

import java.util.List;

public final class SuggestionAdapterDelegate extends AbsListItemAdapterDelegate<Object, Object, SuggestionAdapterDelegate.SuggestionViewHolder> {

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        return o instanceof SuggestionItem;
    }

    @Override
    public void onBindViewHolder(
            Object model,
            SuggestionViewHolder viewHolder,
            List<Object> list
    ) {
        // The cast holds because the library binds this delegate only to items that isForViewType
        // accepted.
        viewHolder.bindSuggestion((SuggestionItem) model);
    }

    @Override
    protected SuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        SuggestionItemView suggestionItemView = new SuggestionItemView(context);
        // The view is created in code, so its layout params are set here rather than inflated from
        // a parent.
        suggestionItemView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new SuggestionViewHolder(suggestionItemView);
    }

    public static final class SuggestionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept with its concrete type so binding needs no cast of itemView.
         */
        private final SuggestionItemView view;

        public SuggestionViewHolder(SuggestionItemView view) {
            super(view);
            this.view = view;
        }

        public final void bindSuggestion(SuggestionItem viewModel) {
            view.setSuggestion(viewModel.getSuggestion());
        }
    }
}
