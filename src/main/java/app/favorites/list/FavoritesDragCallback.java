/*
 * Drives drag reordering of the favorites list for an ItemTouchHelper, allowing vertical drag
 * only, with no swipe and no long-press start. onMove records the first source and latest target
 * of a drag and reports each step to canMoveItem. onSelectedChanged finds where a drag starts and
 * ends from action state changes, then reports the whole move once through onDragEnded.
 */
package app.favorites.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class FavoritesDragCallback extends ItemTouchHelper.Callback {

    private final DragListener dragListener;
    private int previousState;
    private Integer fromPosition;
    private Integer toPosition;

    public FavoritesDragCallback(@NonNull final DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onMove(@NonNull final RecyclerView recyclerView,
                     @NonNull final RecyclerView.ViewHolder source,
                     @NonNull final RecyclerView.ViewHolder target) {
        // Rows of different view types cannot swap places.
        if (source.getItemViewType() != target.getItemViewType()) return false;

        final int fromAdapterPosition = source.getAdapterPosition();
        final int toAdapterPosition = target.getAdapterPosition();

        // Only the first move of a drag sets the start, because the start of each drag clears it.
        if (fromPosition == null) fromPosition = fromAdapterPosition;
        toPosition = toAdapterPosition;

        dragListener.canMoveItem(fromAdapterPosition, toAdapterPosition);

        return true;
    }

    @Override
    public void onSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder, int actionState) {
        // Given the previous state we can figure out where and when the dragging action ended
        if (previousState == 0 && actionState == 2) {
            // A change from idle (0) to drag (2) means a new drag, so positions left from the last
            // drag are cleared.
            fromPosition = null;
            toPosition = null;
        } else if (previousState == 2 && actionState == 0) {
            final Integer fromPosition = this.fromPosition;
            final Integer toPosition = this.toPosition;

            // Example: moves 1→2, 2→3 and 3→4 leave from at 1 and to at 4, reported as (1, 4). A
            // drag with no move reports (from, from); otherwise (0, 0) is reported.
            if (fromPosition != null && toPosition == null)
                dragListener.onDragEnded(fromPosition, fromPosition);
            else if (fromPosition != null && toPosition != null)
                dragListener.onDragEnded(fromPosition, toPosition);
            else dragListener.onDragEnded(0, 0);
        }
        // Stored on every call so the next change is compared against it.
        previousState = actionState;
    }

    @Override
    public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press disabled, a drag starts only when ItemTouchHelper.startDrag is called.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Drag flags 3 combine UP and DOWN; swipe flags 0 turn swiping off.
     */
    @Override
    public int getMovementFlags(@NonNull final RecyclerView recyclerView,
                                         @NonNull final RecyclerView.ViewHolder viewHolder) {
        // Allow dragging but not swiping
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    public interface DragListener {

        boolean canMoveItem(final int from, final int to);

        void onDragEnded(final int from, final int to);
    }
}
