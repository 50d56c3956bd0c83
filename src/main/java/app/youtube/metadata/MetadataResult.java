/*
 * Holds the outcome of a metadata lookup for one YouTube id: its load status and, when loaded, the
 * Music. The shared factory's three methods pair each status with a music value: createError and
 * createUnloaded pass null, and createLoaded requires a non-null Music.
 */
package app.youtube.metadata;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import music.Music;

public final class MetadataResult {
    /**
     * This is null unless the status is LOADED_SUCCEEDED when the result is built by the factory,
     * so callers must null-check getMusic.
     */
    private final Music music;
    private final MetadataLoadStatus status;
    private final String youtubeId;

    public static final MetadataResultFactory factory = new MetadataResultFactory(null);

    public MetadataResult(String youtubeId, MetadataLoadStatus status, Music music) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        Intrinsics.checkNotNullParameter(status, "status");

        this.youtubeId = youtubeId;
        this.status = status;
        this.music = music;
    }

    public final Music getMusic() {
        return this.music;
    }

    public final MetadataLoadStatus getStatus() {
        return this.status;
    }

    public static final class MetadataResultFactory {
        private MetadataResultFactory() {
        }

        /**
         * Takes a marker argument that is ignored and delegates to the private constructor; the
         * static factory field is built through it.
         */
        public MetadataResultFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final MetadataResult createError(String youtubeId) {
            Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");

            return new MetadataResult(
                    youtubeId,
                    MetadataLoadStatus.ERROR,
                    null
            );
        }

        public final MetadataResult createLoaded(String youtubeId, Music music) {
            Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
            Intrinsics.checkNotNullParameter(music, "music");

            return new MetadataResult(
                    youtubeId,
                    MetadataLoadStatus.LOADED_SUCCEEDED,
                    music
            );
        }

        public final MetadataResult createUnloaded(String youtubeId) {
            Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");

            return new MetadataResult(
                    youtubeId,
                    MetadataLoadStatus.UNLOADED,
                    null
            );
        }
    }

    /**
     * No factory method produces LOADING, and YoutubeMetadataLoaderImpl treats a cached LOADING
     * like a successful load and does not fetch.
     */
    public enum MetadataLoadStatus {
        ERROR,
        UNLOADED,
        LOADING,
        LOADED_SUCCEEDED,
    }
}
