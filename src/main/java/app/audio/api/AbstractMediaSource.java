/*
 * Keeps MediaSource finish callbacks in registration order, ignoring duplicates; subclasses call
 * notifyCallbacks to fire onFinished on each. No method here removes one.
 */
package app.audio.api;

import java.util.ArrayList;

public abstract class AbstractMediaSource implements MediaSource {
  private final ArrayList<MediaSource.PlaybackCallback> callbacks = new ArrayList<>();

  protected final void notifyCallbacks() {
    for (MediaSource.PlaybackCallback listener : callbacks) {
      listener.onFinished();
    }
  }

  @Override
  public void addCallback(MediaSource.PlaybackCallback listener) {
    if (callbacks.contains(listener)) return;
    callbacks.add(listener);
  }
}
