/*
 * Immutable value that ties a music URL to a date, an owner and a long taken from a YouTube video,
 * and rejects null strings at construction. The nested Factory is the bridge from the app's Music
 * items and YouTube API videos to this value.
 */
package music.metadata;

import music.Music;
import app.youtube.YoutubeBlackApiVideo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicVideoMetadata {

    /**
     * Shared stateless instance; the marker argument is ignored, so passing null is enough.
     */
    public static final Factory factory = new Factory(null);

    private final String url;

    private final String date;

    private final String owner;

    private final long duration;

    public MusicVideoMetadata(
            final String url,
            final String date,
            final String owner,
            final long duration
    ) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.url = url;
        this.date = date;
        this.owner = owner;
        this.duration = duration;
    }

    public final String getDate() {
        return date;
    }

    public final String getUrl() {
        return url;
    }

    public final long getDuration() {
        return duration;
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Delegates to the private constructor; the marker only gives this constructor a signature
         * distinct from that one.
         */
        public Factory(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The URL comes from the music item, never from the video, so a cache entry made from the
         * result is keyed by the music item's URL.
         */
        public final MusicVideoMetadata from(
                final Music music,
                final YoutubeBlackApiVideo youtubeBlackApiVideo) {
            Intrinsics.checkNotNullParameter(music, "music");
            Intrinsics.checkNotNullParameter(youtubeBlackApiVideo, "youtubeBlackApiVideo");
            return new MusicVideoMetadata(
                    music.getUrl(),
                    youtubeBlackApiVideo.getDate(),
                    youtubeBlackApiVideo.getOwner(),
                    youtubeBlackApiVideo.getViews()
            );
        }
    }
}
