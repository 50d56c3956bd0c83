/*
 * Receives three theme colors, as int values, for a list screen.
 */
package app.ui.list;

public interface ThemeScreen {

    void setPrimaryColor(int color);

    void setAccentColor(int color);

    void setSurfaceColor(int color);
}
