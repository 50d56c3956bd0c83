package app.talribex;

/**
 * List model for the download top row; it carries no data, TalriBexAdapter matches it by type.
 */
public final class VideoItem {
}
