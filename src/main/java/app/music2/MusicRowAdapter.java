/*
 * Adapter delegate that handles MusicRowViewModel items. It creates one MusicRowView per holder
 * and binds it with the shared URL list and the row's position. Each holder has a drag listener,
 * installed on its view when the holder is created, that starts an ItemTouchHelper drag of that
 * holder. When no helper is given, drag requests do nothing.
 */
package app.music2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class MusicRowAdapter extends AbsListItemAdapterDelegate<Object, Object, MusicRowAdapter.MusicRowViewHolder> {
    private final ItemTouchHelper listener;

    public MusicRowAdapter(ItemTouchHelper listener) {
        this.listener = listener;
    }

    /**
     * If bit 1 of the mask is set, the helper is replaced with null, which gives rows that cannot
     * be dragged.
     */
    public MusicRowAdapter(ItemTouchHelper listener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : listener);
    }

    public static final class MusicRowViewHolder extends RecyclerView.ViewHolder {
        private final ItemTouchHelper listener;
        private final MusicRowView.DragIconListener dragListener;
        private final MusicRowView rowView;

        public MusicRowViewHolder(MusicRowView view, ItemTouchHelper musicRowListener) {
            super(view);

            rowView = view;
            listener = musicRowListener;
            dragListener = createDragListener();
        }

        private MusicRowView.DragIconListener createDragListener() {
            return new MusicRowView.DragIconListener() {
                @Override
                public void onDragStarted() {
                    ItemTouchHelper musicRowListener = listener;
                    if (musicRowListener != null) {
                        musicRowListener.startDrag(MusicRowViewHolder.this);
                    }
                }
            };
        }

        public final MusicRowView.DragIconListener getDragListener() {
            return dragListener;
        }

        public final void bind(MusicRowViewModel musicRowViewModel) {
            rowView.bind(musicRowViewModel.getUrls(), musicRowViewModel.getPosition());
        }
    }

    /**
     * Items that are not row models are left to the other delegates in the same adapter.
     */
    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return item instanceof MusicRowViewModel;
    }

    @Override
    protected void onBindViewHolder(Object model, MusicRowViewHolder viewHolder, List<Object> list) {
        MusicRowViewModel viewModel = (MusicRowViewModel) model;
        viewHolder.bind(viewModel);
    }

    @Override
    protected MusicRowViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        MusicRowView musicRowView = new MusicRowView(context, null, 0, 6, null);
        musicRowView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        MusicRowViewHolder musicRowViewHolder = new MusicRowViewHolder(musicRowView, listener);
        // The drag listener is wired once per holder, so rebinding a recycled holder keeps the
        // same listener.
        musicRowView.setDragIconListener(musicRowViewHolder.getDragListener());
        return musicRowViewHolder;
    }
}
