/*
 * Contract for the home screen's ordered list of mixed row items, with change listeners and a list
 * of music names.
 */
package app.mainactivity.list;

import java.util.List;

public interface MainListProvider {

    void start();

    void addListener(MainListListener listener);

    void removeListener(MainListListener listener);

    List<String> getMusicNames();

    List<Object> getItems();

    interface MainListListener {
        void onChanged();
    }
}
