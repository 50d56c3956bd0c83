/*
 * Presenter contract: create a named playlist, start purchase from an activity, release on
 * destroy.
 */
package playlistcreate;

import android.app.Activity;

public interface PlaylistCreatePresenter {
    void createPlaylist(boolean withFullVersionCheck, String playlistNameToCreate);

    void onStart(Activity activity);

    void onDestroy();
}
