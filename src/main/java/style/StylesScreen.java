/*
 * Receives the style list from StylesPresenter. StyleRowView implements it anonymously.
 */
package style;

import app.style.StyleInfo;

import java.util.List;

public interface StylesScreen {
    void showStyles(List<StyleInfo> styles);
}
