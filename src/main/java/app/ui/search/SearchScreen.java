/*
 * The search bar view: title and icon colors plus the query text it shows.
 */
package app.ui.search;

public interface SearchScreen {

    void setTitleRes(int color);

    void setIconRes(int color);

    void setSearchText(String text);
}
