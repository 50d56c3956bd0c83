/*
 * Declares position, duration and speed reads and seekTo in milliseconds; PlaybackListener's empty
 * defaults let listeners override only start or stop.
 */
package app.audio.api;

public interface PositionTracker {
  long getPosition();

  void seekTo(long positionMs);

  long getDuration();

  float getSpeed();

  void addListener(PositionTracker.PlaybackListener listener);

  void removeListener(PositionTracker.PlaybackListener listener);

  public static abstract class PlaybackListener {
    public void onStarted() {
    }

    public void onStopped() {
    }
  }
}
