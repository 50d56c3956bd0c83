/*
 * Lifecycle, style input and apply action for the style card.
 */
package mainactivity.style;

import app.style.StyleInfo;

public interface StyleController {

    void start();

    void stop();

    void apply();

    void setStyle(StyleInfo mainActivityStyle);
}
