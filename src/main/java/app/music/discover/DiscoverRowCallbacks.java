/*
 * Output side of the discover row presenter: the title colour and the list of music URLs.
 */
package app.music.discover;

import java.util.List;

public interface DiscoverRowCallbacks {

    public abstract void setTitleColor(int titleColor);

    public abstract void showMusicUrls(List<String> musicUrls);

}
