/*
 * Display setters for a trend screen; colours are passed as int values.
 */
package trend;

public interface TrendView {
    void setTitle(String title);

    void setArtist(String artist);

    void setThumbnail(String thumbnailUrl);

    void setBackgroundColor(int color);

    void setTextColor(int color);
}
