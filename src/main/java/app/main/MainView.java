/*
 * Screen operations the main presenter calls: show items and set two flags.
 */
package app.main;

import java.util.List;

public interface MainView {

    void setSectionsActive(boolean active);

    void showItems(List<?> list);

    void setSettingsSelected(boolean selected);
}
