/*
 * Supplies the mood playlists as MoodItem objects.
 */
package mood;

import java.util.List;

public interface MoodManager {
  List<MoodItem> getPlaylists();
}
