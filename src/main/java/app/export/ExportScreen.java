/*
 * Declares the view side the export presenter drives: three theme colours, enabled and checked
 * flags, two progress labels the presenter fills with percent strings, and a folder-path text.
 */
package app.export;

public interface ExportScreen {

  void setAccentColor(int accentColor);

  void setBackgroundColor(int backgroundColor);

  void setTextColor(int textColor);

  void setExporting(boolean isExporting);

  void setSwitchChecked(boolean isChecked);

  void setVideoEnabled(boolean isEnabled);

  void setMusicEnabled(boolean isEnabled);

  void setPlaylistEnabled(boolean isEnabled);

  void setVideoProgressLabel(String progressText);

  void setMusicProgressLabel(String progressText);

  void setFolderPath(String folderPath);
}
