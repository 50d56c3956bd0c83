/*
 * The view side of the download flow: a loading state, theme colors for its parts, and the track's
 * subtitle and thumbnail.
 */
package app.ui.download;

public interface DownloadScreen {

    void showLoading();

    void setIconRes(int color);

    void setTitleRes(int color);

    void setDescriptionRes(int color);

    void setProgress(int color);

    void setSubtitle(String subtitle);

    void setThumbnailUrl(String url);
}
