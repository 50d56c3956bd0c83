/*
 * Navigation targets the app can request, each taking the URL, uuid, name or id its screen needs;
 * ActivityNavigator maps them to activities.
 */
package app.navigation;

public interface NavigationActions {

    void openMusicDetails(String musicUrl);

    void openMain();

    void openRemovePlaylist(String musicUrl);

    void openRenamePlaylist(String playlistUuid);

    void openAddToPlaylist(String musicUrl);

    void openOnBoardingStart();

    void openCreatePlaylist(String playlistNameToCreate);

    void openOnBoarding();

    void downloadMusic(String youtubeId);
}
