/*
 * View the home presenters drive: item list, loading flag and download mode.
 */
package app.home2;

import java.util.List;

public interface HomeScreen {
    void showDownloadMode(boolean enabled);

    void showItems(List<? extends Object> list);

    void showLoading(boolean loading);
}
