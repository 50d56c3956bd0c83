/*
 * Events the playlist screen passes back to its handler: lifecycle steps, back presses, item,
 * settings, share and play clicks, refreshes, and edit-mode state.
 */
package app.main2;

public interface PlaylistScreenListener {
    boolean isEditMode();

    void setEditMode(boolean editMode);

    void onAttach();

    void onBackPressedInternal();

    void onStart();

    void onSettingsClicked();

    void onPause();

    void onResume();

    void onItemClick(String uuid);

    void onShareClicked();

    void onPlayClicked();

    void onRefresh();
}
