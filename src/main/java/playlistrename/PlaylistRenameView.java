/*
 * Colour setters take int values from the theme. getInputText returns the current edit text, which
 * the presenter trims before use.
 */
package playlistrename;

/**
 * View side of the rename-playlist screen; the presenter pushes theme colours, the title and the
 * prefilled name here and reads the typed name back.
 */
public interface PlaylistRenameView {
    void setTextPrimaryColor(int color);

    void setTitleText(String text);

    void quit();

    void setCardBackgroundColor(int color);

    void setTextHintColor(int color);

    void requestInputFocus();

    void setInputTextColor(int color);

    String getInputText();

    void setInputText(String text);
}
