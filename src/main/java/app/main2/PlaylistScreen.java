/*
 * Contract for the playlist screen that a caller drives: it toggles progress, loader, message,
 * FAB, queue and suggestion-player visibility, selection mode and theme colours, shows item lists
 * and messages, scrolls, and reports the selected uuids.
 */
package app.main2;

import android.app.Activity;

import java.util.List;

public interface PlaylistScreen {

    Activity getActivity();

    void setProgressVisible(boolean is);

    void hideKeyboard();

    boolean isSelectionMode();

    void setShadowTheme(boolean isDarkTheme);

    void dismissDialog();

    void setPlayerQueueVisible(boolean visible);

    void setMessageVisible(boolean visible);

    void setPlayFabVisible(boolean visible);

    void setSelectionMode(boolean selectionMode);

    void setDownloadFabVisible(boolean visible);

    void setSuggestionPlayerVisible(boolean visible);

    void setLoaderVisible(boolean visible);

    void quitApp();

    void showMessage(String resId);

    void showItems(List<?> items);

    void scrollToPosition(int position);

    void setTint(int colorRes, boolean isDarkTheme);

    void setColor(int colorRes, boolean isDarkTheme);

    List<String> getSelectedUuids();
}
