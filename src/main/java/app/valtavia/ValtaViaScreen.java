package app.valtavia;

/**
 * View side of a channel cell, driven by ValtaViaPresenter.
 */
public interface ValtaViaScreen {
    void setLoading(boolean state);

    void setTitle(String title);

    void setThumbnail(String thumbnail);

    void showRetry();

    void setThemeColor(int color);
}
