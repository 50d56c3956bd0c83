/*
 * Contract for a search playlist row presenter: start, stop, a play click and the id to show.
 */
package app.searchplaylist;

import androidx.annotation.NonNull;

public interface SearchPlaylistPresenter {

    void onStart();

    void onStop();

    void onPlayClicked();

    void setSearchPlaylistId(@NonNull final String searchPlaylistId);
}
