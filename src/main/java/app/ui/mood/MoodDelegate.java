/*
 * Adapter delegate that claims MoodRowModel items and shows each one as a MoodRowView. The row
 * view loads and shows its own moods when attached, so binding copies nothing from the model.
 */
package app.ui.mood;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import app.main2.PlaylistListAdapter;

import java.util.List;

/**
 * Renders a MoodRowView when given a MoodRowModel.
 */
public final class MoodDelegate extends AbsListItemAdapterDelegate {

    public static final class RowViewHolder extends RecyclerView.ViewHolder {

        public RowViewHolder(final MoodRowView view) {
            super(view);
        }

    }

    @Override
    public void onBindViewHolder(final Object o, final RecyclerView.ViewHolder viewHolder, final List list) {
        // The cast relies on this delegate's onCreateViewHolder, which only builds RowViewHolder
        // instances.
        bindModel(o, (RowViewHolder) viewHolder, list);
    }

    protected void bindModel(final Object o, final RowViewHolder rowViewHolder, final List<?> list) {
        // Nothing to bind.
    }

    @Override
    protected RowViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        // Mask 6 sets bits 2 and 4, so MoodRowView's default-argument constructor replaces the
        // attrs and defStyleAttr arguments with null and 0.
        final MoodRowView moodRowView = new MoodRowView(context, null, 0, 6, null);
        moodRowView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new RowViewHolder(moodRowView);
    }

    @Override
    protected boolean isForViewType(final Object o, final List list, final int i) {
        // Only the item's type decides; the list and position are not consulted.
        if (o instanceof MoodRowModel) {
            return true;
        } else {
            return false;
        }
    }

}
