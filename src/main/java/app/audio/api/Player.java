/*
 * Declares volume, mute, looping and playing-state controls, plus three listener kinds
 * (completion, prepared, error), each registered and removed through its own pair of methods.
 */
package app.audio.api;

public interface Player {
  float getVolume();

  void setVolume(float volume);

  void setMuted(boolean muted);

  boolean isMuted();

  boolean isPlaying();

  void setLooping(boolean isLooping);

  void addOnCompletionListener(OnCompletionListener listener);

  void removeOnCompletionListener(OnCompletionListener listener);

  void addOnPreparedListener(OnPreparedListener listener);

  void removeOnPreparedListener(OnPreparedListener listener);

  void addOnErrorListener(OnErrorListener listener);

  void removeOnErrorListener(OnErrorListener listener);

  public static interface OnCompletionListener {
    void onCompletion();
  }

  public static interface OnPreparedListener {
    void onPrepared();
  }

  /**
   * onError takes no arguments, so a listener learns only that an error happened, not which one.
   */
  public static interface OnErrorListener {
    void onError();
  }
}
