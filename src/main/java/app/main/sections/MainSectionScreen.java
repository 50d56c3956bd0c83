/*
 * View contract for one section row: background, tint, title and icon.
 */
package app.main.sections;

public interface MainSectionScreen {

    void setBackgroundColor(int color);

    void setTitleRes(int resId);

    void setIconRes(int resId);

    void setTintColor(int color);
}
