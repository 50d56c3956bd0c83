/*
 * Saves and reads a playback position in milliseconds per music URL.
 */
package app.position;

public interface PositionStore {

    void savePosition(String musicUrl, long position);

    long getPosition(String musicUrl);
}
