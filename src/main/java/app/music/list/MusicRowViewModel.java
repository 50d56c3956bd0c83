/*
 * Immutable holder of one music URL for a list row. A companion factory maps a list of URL strings
 * to row models in the same order. The models feed MusicRowAdapter, which binds each URL to a
 * card.
 */
package app.music.list;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MusicRowViewModel {
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String musicUrl;

    public MusicRowViewModel(@NotNull String musicUrl) {
        // Throws when musicUrl is null, naming the parameter.
        Intrinsics.checkNotNullParameter(musicUrl, "musicUrl");
        this.musicUrl = musicUrl;
    }

    @NotNull
    public String getMusicUrl() {
        return musicUrl;
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public List<MusicRowViewModel> fromMusicUrls(@NotNull List<String> musicUrls) {
            Intrinsics.checkNotNullParameter(musicUrls, "musicUrls");
            // Returns a new mutable list. An empty input yields an empty list, and duplicate URLs
            // produce separate models.
            List<MusicRowViewModel> musicRowViewModels = new ArrayList<>();
            for (String musicUrl:musicUrls) {
                musicRowViewModels.add(
                        new MusicRowViewModel(musicUrl)
                );
            }
            return musicRowViewModels;
        }
    }
}
