/*
 * View that PlaylistPresenter drives: int setters receive theme colors, string setters show the
 * current music and the name field, and the show methods display the playlists or the empty and
 * not-found states.
 */
package app.playlist4;

import java.util.ArrayList;

public interface PlaylistScreen {
    void setThumbnailRes(int colorRes);
    void setTitleRes(int colorRes);
    void setIconRes(int colorRes);
    void setProgressColor(int color);
    void setEmptyVisibility(int visibility);
    void setDividerColor(int color);
    void setCountLabel(int color);
    void setThumbnailUrl(String url);
    void setPlaylistName(String name);
    void setSubtitle(String subtitle);
    void setNameText(String text);
    String getPlaylistName();
    void showNotFound();
    void showEmptyPlaylists();
    void showPlaylists(ArrayList<Object> items);
}
