/*
 * Contract for fetching playlists, channel videos, single videos and paged searches, with enums
 * for the search filters. DefaultImpls fills in omitted arguments, chosen by bits of a mask.
 */
package app.youtube;

public interface YoutubeBlackApiService {

    Playlist getPlaylist(String playlistId);

    /**
     * When omitted, flag defaults to false.
     */
    ChannelVideos getChannelVideos(String channelId, boolean flag);

    YoutubeBlackApiVideo getVideo(String videoId);

    /**
     * When omitted, page defaults to 1 and each filter defaults to its Default constant.
     */
    SearchResult search(
            String query,
            int page,
            Duration duration,
            UploadDate uploadDate,
            SearchType searchType,
            Order order
    );

    /**
     * Each filter enum starts with Default, which the default-argument path substitutes.
     */
    public enum Order {
        Default,
        Relevance,
        UploadDate,
        ViewCount,
        Rating
    }

    public enum SearchType {
        Default,
        LiveOnly,
        ChannelOnly,
        PlaylistOnly
    }

    public enum UploadDate {

        Default,
        LastHour,
        LastDay,
        LastWeek,
        LastMonth,
        LastYear

    }


    public enum Duration {

        Default,
        Short,
        Long

    }

    public static final class DefaultImpls {

        public static ChannelVideos getChannelVideos(
                YoutubeBlackApiService youtubeBlackApiService,
                String channelId,
                boolean flag,
                int mask,
                Object handler
        ) {
            // A non-null handler is rejected with UnsupportedOperationException before any call is
            // made.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChannelVideos");
            }
            // Bit 2 of mask means flag was omitted, so it becomes false; otherwise the given value
            // is forwarded.
            if ((mask & 2) != 0) {
                flag = false;
            }
            return youtubeBlackApiService.getChannelVideos(channelId, flag);
        }

        public static SearchResult search(
                YoutubeBlackApiService youtubeBlackApiService,
                String query,
                int page,
                Duration duration,
                UploadDate uploadDate,
                SearchType searchType,
                Order order,
                int mask,
                Object handler
        ) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
            }
            // Bits 2, 4, 8, 16 and 32 mark page, duration, uploadDate, searchType and order as
            // omitted. Example: mask 6 gives page 1 and Duration.Default while keeping the given
            // upload date, type and order.
            if ((mask & 2) != 0) {
                page = 1;
            }
            return youtubeBlackApiService.search(query,
                    page,
                    (mask & 4) != 0 ? Duration.Default : duration,
                    (mask & 8) != 0 ? UploadDate.Default : uploadDate,
                    (mask & 16) != 0 ? SearchType.Default : searchType,
                    (mask & 32) != 0 ? Order.Default : order);
        }
    }
}
