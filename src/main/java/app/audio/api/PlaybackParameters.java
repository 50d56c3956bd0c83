/*
 * Holds the playback settings shared by the queue and notifies observers when one of them changes.
 * Each setting has its own listener type, so a volume listener hears nothing about shuffle or
 * repeat-one changes. Callbacks carry no value, so a listener must read the new state back through
 * the matching getter.
 */
package app.audio.api;

/**
 * Playback settings shared by every track of the queue: volume as a fraction, shuffle and
 * repeat-one, each with its own change listeners.
 */
public interface PlaybackParameters {
  float getVolume();

  void setVolume(float volume);

  boolean isShuffle();

  void setShuffle(boolean shuffle);

  boolean isRepeatOne();

  void setRepeatOne(boolean repeatOne);

  void addVolumeListener(VolumeListener listener);

  void removeVolumeListener(VolumeListener listener);

  void addShuffleListener(ShuffleListener listener);

  void removeShuffleListener(ShuffleListener listener);

  void addRepeatOneListener(RepeatOneListener listener);

  void removeRepeatOneListener(RepeatOneListener listener);

  public static interface VolumeListener {
    void onVolumeChanged();
  }

  public static interface ShuffleListener {
    void onShuffleChanged();
  }

  public static interface RepeatOneListener {
    void onRepeatOneChanged();
  }
}
