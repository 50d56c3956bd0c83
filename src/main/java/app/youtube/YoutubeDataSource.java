/*
 * One implementation supplies both strings, so callers read the pair from a single source.
 */
package app.youtube;

/**
 * Supplies the two protected values the YouTube client is built with.
 */
public interface YoutubeDataSource {

    String getApiKey();

    String getSecondaryKey();
}
