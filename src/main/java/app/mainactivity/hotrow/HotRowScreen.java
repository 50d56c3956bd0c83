/*
 * Callback through which a presenter delivers the loaded track URLs to whatever displays them.
 */
package app.mainactivity.hotrow;

import java.util.List;

public interface HotRowScreen {

    void onMusicUrlsLoaded(List<String> musicUrls);
}
