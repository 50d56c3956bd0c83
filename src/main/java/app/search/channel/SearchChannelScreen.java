/*
 * View contract for a channel card: colors, title, subtitle, avatar, loading indicator and
 * subscribe button text and color.
 */
package app.search.channel;

public interface SearchChannelScreen {

    void setBackgroundColor(int color);

    void setTextColor(int color);

    void setSubscribeButtonColor(int color);

    void setTitle(String title);

    void setLoading(boolean loading);

    void setAvatarUrl(String avatarUrl);

    void setSubtitle(String subtitle);

    void setAccentColor(int color);

    void setSubscribeText(String text);
}
