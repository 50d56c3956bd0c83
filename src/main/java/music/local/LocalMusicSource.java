/*
 * Search provider that adds getAll, a list of strings for local music.
 */
package music.local;

import java.util.List;

import app.search.SearchProvider;

public interface LocalMusicSource extends SearchProvider {
    List<String> getAll();
}
