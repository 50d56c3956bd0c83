/*
 * View operations the favorites presenter drives: drag toggle, row list and favorite mode
 * visibility.
 */
package app.favorites.list;

import androidx.annotation.NonNull;

import java.util.List;

public interface FavoritesScreen {
    void setDragEnabled(boolean enable);
    void showItems(@NonNull List<?> itemList);
    void setFavoriteModeVisible(boolean visible);
}
