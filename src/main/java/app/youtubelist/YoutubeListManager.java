/*
 * Declares lookup and synchronization of cached lists by id, plus a shared holder that offers a
 * fixed list of ids to synchronize by default.
 */
package app.youtubelist;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface YoutubeListManager {
    YoutubeListCache findList(String listId);
    void syncLists(List<String> listIds);

    public static final YoutubeListDefaults defaults = YoutubeListDefaults.INSTANCE;

    public final class YoutubeListDefaults {
        final static YoutubeListDefaults INSTANCE;
        static {
            YoutubeListDefaults instance = new YoutubeListDefaults();
            INSTANCE = instance;
        }

        private final static List<String> DEFAULT_LIST_IDS = CollectionsKt.listOf("PLFgquLnL59alW3xmYiWRaoz0oM3H17Lth");

        private YoutubeListDefaults() {
        }

        /**
         * The returned list is a single-element list created once by CollectionsKt.listOf and
         * shared by every caller.
         */
        public final List<String> getDefaultListIds() {
            return DEFAULT_LIST_IDS;
        }
    }
}
