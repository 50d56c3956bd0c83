/*
 * Gives PositionTracker implementations a listener list and two protected hooks: subclasses call
 * notifyStarted and notifyStopped to send start and stop events to each listener in the order
 * added.
 */
package app.audio.api;

import java.util.ArrayList;

/**
 * Base tracker with de-duplicated listeners.
 */
public abstract class AbstractPositionTracker implements PositionTracker {
  private final ArrayList<PositionTracker.PlaybackListener> listeners = new ArrayList<>();

  protected final void notifyStarted() {
    for (PositionTracker.PlaybackListener listener : listeners) {
      listener.onStarted();
    }
  }

  protected final void notifyStopped() {
    for (PositionTracker.PlaybackListener listener : listeners) {
      listener.onStopped();
    }
  }

  @Override
  public void addListener(PositionTracker.PlaybackListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override
  public void removeListener(PositionTracker.PlaybackListener listener) {
    // Since add refuses duplicates, removing the single equal entry fully unregisters the
    // listener.
    listeners.remove(listener);
  }
}
