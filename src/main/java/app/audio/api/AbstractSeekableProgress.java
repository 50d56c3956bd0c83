/*
 * Keeps SeekableProgress update listeners without duplicates; subclasses call
 * notifyProgressUpdated to run onProgressUpdated on each listener in the order they were added.
 */
package app.audio.api;

import java.util.ArrayList;

public abstract class AbstractSeekableProgress implements SeekableProgress {
  private final ArrayList<SeekableProgress.ProgressUpdateListener> listeners = new ArrayList<>();

  @Override
  public void removeListener(SeekableProgress.ProgressUpdateListener listener) {
    // Removing a listener that was never added does nothing, since ArrayList.remove just returns
    // false.
    listeners.remove(listener);
  }

  @Override
  public void addListener(SeekableProgress.ProgressUpdateListener listener) {
    if (listeners.contains(listener)) return;
    listeners.add(listener);
  }

  protected final void notifyProgressUpdated() {
    for (SeekableProgress.ProgressUpdateListener listener : listeners) {
      listener.onProgressUpdated();
    }
  }
}
