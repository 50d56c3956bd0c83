/*
 * View side of the music details screen. The presenter reads only the favorite flag from it and
 * otherwise pushes state into it: texts, colors, shadows and download controls. It also asks the
 * screen to finish, open a playlist, play or save a local file, or show the URL.
 */
package app.musicdetails;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MusicDetailsScreen {

    /* Getters */
    boolean isFavorite();

    /* Setters */
    void setBottomShadow(@DrawableRes int resId);

    /**
     * The presenter sets this and setDownloadedVisible from download and availability state, and
     * setDownloadVisible from the downloaded ids and the favorite flag.
     */
    void setDownloadEnabled(boolean downloadEnabled);

    void setDownloadedVisible(boolean downloadedVisible);

    void setDownloadVisible(boolean downloadVisible);

    void setFavorite(boolean isFavorite);

    void setPlayerAccentColor(@ColorInt int color);

    void setPlayerBackgroundColor(@ColorInt int color);

    void setPlayerIconColor(@ColorInt int color);

    void setPlayerTextColor(@ColorInt int color);

    void setPlayStarted(boolean started);

    void setSecondaryColor(@ColorInt int secondaryColor, boolean isDark);

    void setSizeText(@NonNull String text);

    void setTertiaryColor(@ColorInt int tertiaryColor, boolean isDark);

    void setThumbnailUrl(@Nullable String thumbnailUrl);

    void setTitle(@NonNull String title);

    void setTopShadow(@DrawableRes int resId);

    void setUrl(@NonNull String url);

    void setYoutubeId(@NonNull String youtubeId);

    /* Actions */
    void finish();

    void openPlaylist(@NonNull String playlistId);

    /**
     * Receives the position last stored for the URL, so playback can resume there.
     */
    void playMusic(@Nullable String url, @Nullable String localPath, long lastPosition);

    void save(@NonNull String currentUrl, @NonNull String localPath);

    void showMusicUrl(@NonNull String musicUrl, boolean isFromPlaylist);

}
