/*
 * Declares an ordered list of string items with a cursor moved by next and previous, read through
 * getCurrentItem and getCurrentIndex, and two listener kinds for queue changes and playback
 * events.
 */
package app.audio.api;

import java.util.List;

public interface Playlist {
  List<String> getItems();

  void addItem(String item);

  void clear();

  int getItemCount();

  void next();

  void previous();

  String getCurrentItem();

  int getCurrentIndex();

  void trimToCurrent();

  boolean isEmpty();

  void addQueueListener(QueueChangeListener listener);

  void removeQueueListener(QueueChangeListener listener);

  void addPlaybackListener(PlaybackEventListener listener);

  void removePlaybackListener(PlaybackEventListener listener);

  public static interface PlaybackEventListener {
    void onPlaybackEvent();
  }

  public static interface QueueChangeListener {
    void onQueueChanged();
  }
}
