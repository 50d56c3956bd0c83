/*
 * Contract that hands out the app's settings as an UpdateManager.
 */
package app.settings;

public interface SettingsProvider {
    public UpdateManager getSettings();
}
