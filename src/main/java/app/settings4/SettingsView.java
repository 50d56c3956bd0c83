/*
 * Receives colours, import availability and progress text from a settings presenter.
 */
package app.settings4;

public interface SettingsView {
    void setAccentColor(int color);
    void setBackgroundColor(int color);
    void setTextColor(int color);
    void setImportEnabled(boolean enabled);
    void setProgressText(String text);
}
