/*
 * Declares a ticker switched by start2 and stop2, queried by isRunning, that calls tick listeners'
 * onProgress.
 */
package app.audio.api;

public interface ProgressObservable {
  boolean isRunning();

  void start2();

  void stop2();

  void addProgressListener(ProgressTickListener listener);

  void removeProgressListener(ProgressTickListener listener);

  public static interface ProgressTickListener {
    void onProgress();
  }
}
