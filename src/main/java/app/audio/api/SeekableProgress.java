/*
 * Declares a readable float progress, a seekTo that returns whether it succeeded, and update
 * listeners.
 */
package app.audio.api;

public interface SeekableProgress {
  float getProgress();

  boolean seekTo(float progress);

  void addListener(ProgressUpdateListener listener);

  void removeListener(ProgressUpdateListener listener);

  public static interface ProgressUpdateListener {
    void onProgressUpdated();
  }
}
