/*
 * Declares an active-state query plus add and remove for listeners called through onChanged.
 */
package app.audio.api;

public interface Observable {
  boolean isActive();

  void addListener(ObservableListener listener);

  void removeListener(ObservableListener listener);

  public static interface ObservableListener {
    void onChanged();
  }
}
