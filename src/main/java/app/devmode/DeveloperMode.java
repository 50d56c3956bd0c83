/*
 * Contract for an on/off developer-mode switch that notifies registered ChangeListener objects
 * through onChanged.
 */
package app.devmode;

public interface DeveloperMode {

    void setEnabled(final boolean enabled);

    boolean isEnabled();

    void addListener(final ChangeListener listener);

    void removeListener(final ChangeListener listener);

    interface ChangeListener {

        void onChanged();
    }
}
