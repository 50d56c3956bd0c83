/*
 * What the empty-search presenter may change on the row: two text colors and the subtitle text.
 */
package app.search3;

public interface SearchEmptyRowScreen {

    void setTitleColor(int color);

    void setSubtitleColor(int color);

    void setSubtitle(String subtitle);
}
