/*
 * Supplies the list of music styles shown to the user.
 */
package app.style;

import java.util.List;

public interface StyleProvider {

    List<StyleInfo> getStyles();
}
