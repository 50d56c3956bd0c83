/*
 * Callers read isEnabled and subscribe with a Listener so they can read it again when told; adding
 * and removing take the same listener object.
 */
package product;

import org.jetbrains.annotations.NotNull;

/**
 * Whether the YouTube source (YouTube search, trends, YouTube rows and settings) is offered. It
 * follows the "youtube_source_available" remote-config flag.
 */
public interface YoutubeProductManager {

    boolean isEnabled();

    void addListener(@NotNull Listener listener);

    void removeListener(@NotNull Listener listener);

    /**
     * Told when the availability may have changed (remote config initialized).
     */
    interface Listener {

        void onChanged();
    }
}
