/*
 * View the overlay presenter drives: a count, enabled state, progress visibility and a delayed
 * show.
 */
package app.visibility;

public interface ControlsScreen {
    void setCount(int count);

    void setEnabled(boolean enabled);

    void setProgressVisible(boolean visible);

    void showDelayed(long delay);
}
