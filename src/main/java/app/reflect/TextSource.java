package app.reflect;

import x4.i_2;

public interface TextSource {
    /**
     * Returns the text as an observable stream of strings.
     */
    i_2<String> observeText();
}
