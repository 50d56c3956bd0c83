/*
 * View that SettingsPresenter drives: strings for the title, version and file size, a download
 * fraction of downloaded over total bytes, an enabled flag, and int color setters taken from the
 * theme.
 */
package app.settings3;

public interface SettingsScreen {
    void setTitle(String title);
    void setVersion(String version);
    void setDownloadProgress(float progressFraction);
    void setFileSize(String fileSize);
    void setDownloadEnabled(boolean enabled);
    void setTextColor(int color);
    void setSecondaryColor(int color);
    void setAccentColor(int color);
    void setBackgroundColor(int color);
    void setStrokeColor(int color);
    void setHighlightColor(int color);
    void setDividerColor(int color);
    void setIconColor(int color);
    void setCheckedColor(int color);
}
