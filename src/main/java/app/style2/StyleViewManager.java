package app.style2;

import app.style.StyleProvider;
import app.style.StyleType;

import java.util.List;

/**
 * The style section of the main screen: the list of style cards and the one style that is open.
 */
public interface StyleViewManager extends StyleProvider {

    /**
     * Opens a style, or closes the open one when given null.
     */
    void setSelectedStyle(StyleType styleType);

    /**
     * The music URLs of the open style, or an empty list when none is open.
     */
    List<String> getStyleNames();
}
