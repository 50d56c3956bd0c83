package product;

import org.jetbrains.annotations.NotNull;

/**
 * Whether the YouTube source (YouTube search, trends, YouTube rows and settings) is offered. It
 * follows the "youtube_source_available" remote-config flag. Several callers use other names for
 * the same answer; those are kept as aliases.
 */
public interface YoutubeProductManager {

    boolean isAvailable();

    /**
     * Same as {@link #isAvailable()}.
     */
    boolean isEnabled();

    /**
     * Same as {@link #isAvailable()}.
     */
    boolean isOwned();

    void addListener(@NotNull Listener listener);

    void removeListener(@NotNull Listener listener);

    /**
     * Told when the availability may have changed (remote config initialized).
     */
    interface Listener {

        void onChanged();
    }

    /**
     * Same as {@link Listener}; some callers use this name.
     */
    interface YoutubeListener extends Listener {
    }
}
