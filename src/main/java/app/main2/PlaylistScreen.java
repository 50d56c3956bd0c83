package app.main2;

import android.app.Activity;

import java.util.List;

/**
 * The view side of the playlist screen, which the presenter drives.
 */
public interface PlaylistScreen {

    Activity getActivity();

    void setProgressVisible(boolean is);

    void hideKeyboard();

    boolean isSelectionMode();

    void setEnabled(boolean enabled);

    void dismissDialog();

    void setSearchVisible(boolean visible);

    void setNavigationVisible(boolean visible);

    void setFabVisible(boolean visible);

    void setSelectionMode(boolean selectionMode);

    void setCheckboxVisible(boolean visible);

    void setToolbarVisible(boolean visible);

    void setRefreshEnabled(boolean enabled);

    void showEmptyState();

    /**
     * The string is shown as the message text.
     */
    void showMessage(String resId);

    void showItems(List<?> items);

    void scrollToPosition(int position);

    void setItemChecked(int position, boolean checked);

    void setItemSelected(int position, boolean selected);

    /**
     * UUIDs of the items currently selected in selection mode.
     */
    List<String> getSelectedUuids();
}
