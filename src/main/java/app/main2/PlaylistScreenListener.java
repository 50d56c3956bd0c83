package app.main2;

/**
 * Lifecycle and input events that the playlist screen forwards.
 */
public interface PlaylistScreenListener {
    boolean isEditMode();

    void setEditMode(boolean editMode);

    void onAttach();

    void onDetach();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onItemClick(String uuid);

    void onItemLongClick();

    void onSelectAll();

    void onRefresh();
}
