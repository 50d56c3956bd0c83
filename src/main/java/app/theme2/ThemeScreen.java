/*
 * View that a theme presenter fills with icon and title resources and can close.
 */
package app.theme2;

public interface ThemeScreen {

    void setTitle(int titleRes);

    void close();

    void setIcon(int iconRes);
}
