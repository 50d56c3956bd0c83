/*
 * Setters the playlist import screen exposes to its presenter: colors, drawable resources, dark
 * mode, loading flag, title, subtitle and the music rows.
 */
package app.lanrario;

import app.music2.MusicRowViewModel;

import java.util.List;

public interface MelteDexView {

    void setTitleColor(int titleColor);

    void setBackgroundColor(int backgroundColor);

    void setLoading(boolean isLoading);

    void showMusicRows(List<MusicRowViewModel> rows);

    void setImageRes(int drawableRes);

    void setDarkTheme(boolean isDarkTheme);

    void setShadowRes(int drawableRes);

    void setStatusBarColor(int color);

    void setPlaylistTitle(String title);

    void setPlaylistSubtitle(String subtitle);

    void setNavigationBarColor(int color);
}
