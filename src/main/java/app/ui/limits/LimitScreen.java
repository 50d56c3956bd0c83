/*
 * View contract that receives the preformatted download and playlist limit texts.
 */
package app.ui.limits;

public interface LimitScreen {
    void setPlaylistLimit(String limit);
    void setDownloadLimit(String limit);
}
