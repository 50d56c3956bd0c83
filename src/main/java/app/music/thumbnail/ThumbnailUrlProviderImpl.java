package app.music.thumbnail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.youtube5.YoutubeUrlManager;

import music.Music;
import music.database.MusicRepository;

@SuppressWarnings("unused")
public final class ThumbnailUrlProviderImpl implements ThumbnailManager {

    public static final Companion Companion = new Companion();

    /**
     * Prefix that marks a drawable resource id rather than a network url. Both fallbacks append
     * the same id.
     */
    private static final String URL_SCHEMA = "drawable://";

    @NonNull private final MusicRepository musicRepository;
    @NonNull private final YoutubeUrlManager youtubeUrlManager;

    public ThumbnailUrlProviderImpl(
            @NonNull final MusicRepository musicRepository,
            @NonNull final YoutubeUrlManager youtubeUrlManager
    ) {
        this.musicRepository = musicRepository;
        this.youtubeUrlManager = youtubeUrlManager;
    }

    /**
     * Returns the id that extractYoutubeId gives for a YouTube url, or null for any other url.
     * resolveUrl then passes that id to getThumbnailUrl.
     */
    @Nullable
    private String toYoutubeUrl(@NonNull final String url) {
        if (!youtubeUrlManager.isYoutubeUrl(url)) {
            return null;
        }
        return youtubeUrlManager.extractYoutubeId(url);
    }

    @NonNull
    @Override
    public String resolveUrl(@Nullable final String url) {
        if (url == null) {
            // Default thumbnail drawable resource
            return URL_SCHEMA + 2131231151;
        }
        // The YouTube check runs before the repository lookup, so for a YouTube url whose id is
        // extracted, a stored thumbnail is never consulted.
        @Nullable final String youtubeUrl = toYoutubeUrl(url);
        if (youtubeUrl != null) {
            return youtubeUrlManager.getThumbnailUrl(youtubeUrl);
        }
        @Nullable final Music music = musicRepository.findByUrl(url);
        if (music != null) {
            @Nullable String thumbnail = music.getThumbnail();
            // An empty thumbnail is treated like null and falls through to the default.
            if (thumbnail != null && !"".equals(thumbnail)) {
                return thumbnail;
            }
        }
        // Reached when the url is not a YouTube one and either no stored music matches it or the
        // match has a null or empty thumbnail.
        return URL_SCHEMA + 2131231151;
    }

    @NonNull
    @Override
    public String resolveMusicUrl(@NonNull final Music music) {
        return resolveUrl(music.getUrl());
    }

    public static final class Companion {

        private Companion() {

        }
    }
}
