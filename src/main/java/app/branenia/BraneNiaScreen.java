/*
 * View side of the mood screen, driven by BraneNiaPresenter.
 */
package app.branenia;

import java.util.List;

public interface BraneNiaScreen {
    void showMoods(List<? extends Object> moods);

    void setSelected(boolean selected);
}
