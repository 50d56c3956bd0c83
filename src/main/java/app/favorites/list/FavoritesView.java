/*
 * Shows the favourites in a list and supports reordering them by drag. FavoritesDragCallback
 * reports each drag step to canMoveItem, which moves the row in the adapter's list at once, and
 * reports the drop to onDragEnded, which passes the positions to the presenter. startPresenter
 * builds and starts the presenter, and the Runnable it returns stops it.
 */
package app.favorites.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

import app.factory.ServiceLocator;
import app.main.SectionListView;
import favorite.FavoriteVisibility;

/**
 * The favourites list of the main screen: while the FAVORITE section is selected it shows, over
 * the main list, the favourites that FavoritesPresenter gives. In drag mode the rows show their
 * drag handle; grabbing it drags the row, and the drop is handed to the presenter, which stores
 * the move.
 */
public final class FavoritesView extends SectionListView implements FavoritesScreen, FavoritesDragCallback.DragListener {

    private final FavoritesAdapter adapter;
    private FavoriteVisibility swapModeManager;
    private FavoritesLifecycle presenter;

    public FavoritesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch helper is built first because the adapter takes it, and it is attached to this
        // list only after the adapter is set.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new FavoritesDragCallback(this));
        adapter = new FavoritesAdapter(itemTouchHelper);
        setAdapter(adapter);
        itemTouchHelper.attachToRecyclerView(this);
    }

    @Override
    protected Runnable startPresenter(ServiceLocator.Accessor accessor) {
        // Kept in a field because setDragEnabled uses it, so setDragEnabled works only after this
        // method has run.
        swapModeManager = accessor.getFavoriteVisibility();
        presenter = new FavoritesPresenter(this, accessor.getFavoriteManager(), accessor.getPlaylistsView(),
                accessor.getSectionNavigator(), accessor.getScheduler(), swapModeManager);
        presenter.onStart();
        // The returned Runnable stops this same presenter instance.
        return presenter::onStop;
    }

    /**
     * Drag mode is the swap mode in which the rows show their drag handle; it is turned on only
     * while this list is shown.
     */
    @Override
    public void setDragEnabled(boolean enable) {
        if (!enable) {
            swapModeManager.hide();
        } else if (isShown()) {
            swapModeManager.show();
        }
    }

    @Override
    public void showItems(@NonNull List<?> itemList) {
        adapter.replaceItems(itemList);
    }

    @Override
    public void setFavoriteModeVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Each step of a drag moves the row one place in the shown list; the store follows on the drop.
     */
    @Override
    public boolean canMoveItem(int from, int to) {
        // Moves the row in the adapter's own list. Example: items [A, B, C] with from 0 and to 1:
        // remove(0) takes A and leaves [B, C], then add(1, A) gives [B, A, C].
        final List<Object> items = (List<Object>) adapter.getItems();
        items.add(to, items.remove(from));
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onDragEnded(int from, int to) {
        presenter.onItemMoved(from, to);
    }
}
