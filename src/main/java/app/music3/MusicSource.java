/*
 * Supplies a list of music URLs to load.
 */
package app.music3;

import java.util.List;

public interface MusicSource {

    List<String> loadMusicUrls();
}
