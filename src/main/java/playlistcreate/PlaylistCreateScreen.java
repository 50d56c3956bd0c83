package playlistcreate;

/**
 * View side of the create-playlist flow; the presenter pushes theme colours and the upgrade prompt
 * here.
 */
public interface PlaylistCreateScreen {
    void setAccentColor(int color);

    void setBackgroundColor(int color);

    void setTextColor(int color);

    void showUpgradePrompt();

    void setIconColor(int color);
}
