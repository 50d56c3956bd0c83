/*
 * Holds Observable listeners in registration order; notifyListeners is public here, and it calls
 * onChanged on each listener.
 */
package app.audio.api;

import java.util.ArrayList;

public abstract class AbstractObservable implements Observable {
  private final ArrayList<Observable.ObservableListener> listeners = new ArrayList<>();

  public final void notifyListeners() {
    for (Observable.ObservableListener listener : listeners) {
      listener.onChanged();
    }
  }

  @Override
  public void addListener(Observable.ObservableListener listener) {
    // Duplicates are found with equals, so an equal listener is stored once and fires once.
    if (listeners.contains(listener)) return;
    listeners.add(listener);
  }

  @Override
  public void removeListener(Observable.ObservableListener listener) {
    listeners.remove(listener);
  }
}
