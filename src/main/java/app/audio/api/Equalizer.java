/*
 * Declares an equalizer contract: an enabled switch, band levels addressed by index, a preamp
 * level, and listeners notified through onChanged.
 */
package app.audio.api;

public interface Equalizer {
  boolean isEnabled();

  void setEnabled(boolean enabled);

  float getBandLevel(int bandIndex);

  void setBandLevel(int bandIndex, float level);

  void setPreampLevel(float dbLevel);

  void addListener(EqualizerListener listener);

  void removeListener(EqualizerListener listener);

  public static interface EqualizerListener {
    void onChanged();
  }
}
