/*
 * Stores progress tick listeners for ProgressObservable implementations; subclasses call
 * notifyProgress to run onProgress on every listener in the order added.
 */
package app.audio.api;

import java.util.ArrayList;

public abstract class AbstractProgressObservable implements ProgressObservable {
  private final ArrayList<ProgressObservable.ProgressTickListener> listeners = new ArrayList<>();

  @Override
  public void removeProgressListener(ProgressObservable.ProgressTickListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void addProgressListener(ProgressObservable.ProgressTickListener listener) {
    if (listeners.contains(listener)) return;
    listeners.add(listener);
  }

  /**
   * A listener that adds or removes listeners inside onProgress can make this loop throw
   * ConcurrentModificationException.
   */
  protected final void notifyProgress() {
    for (ProgressObservable.ProgressTickListener listener : listeners) {
      listener.onProgress();
    }
  }
}
