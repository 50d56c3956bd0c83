package app.youtube;

/**
 * Covers the kinds of search result; callers test isChannel, isPlaylist or isVideo before calling
 * the matching as-method.
 */
public interface SearchItem {

    SearchChannel asChannel();

    YoutubeBlackApiVideo asVideo();

    SearchPlaylist asPlaylist();

    boolean isChannel();

    boolean isPlaylist();

    boolean isVideo();
}
