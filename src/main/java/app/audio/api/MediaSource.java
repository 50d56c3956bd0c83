/*
 * Declares a URI-driven source that can stop and reports finishing to callbacks.
 */
package app.audio.api;

public interface MediaSource {
  void setUri(String uri);

  void addCallback(PlaybackCallback listener);

  void stop();

  public static interface PlaybackCallback {
    void onFinished();
  }
}
