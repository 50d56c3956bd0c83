/*
 * View the playlist presenter fills with rows and a loading flag.
 */
package app.playlist2;

import java.util.List;

public interface PlaylistScreen {
    void showItems(List<? extends Object> list);

    void showLoading(boolean loading);
}
