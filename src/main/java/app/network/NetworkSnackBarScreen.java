/*
 * View side of the network bar; the ids are Android resource ids for text and color.
 */
package app.network;

public interface NetworkSnackBarScreen {

    void showText(int textId);

    void setBackgroundColor(int colorId);

    void hideAfter(long millis);

    void setVisible(boolean visible);
}
