/*
 * Operations a music details screen calls on its logic: the click handlers, intent URL handling,
 * start and stop, and attaching or detaching an activity wrapper.
 */
package app.musicdetails;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MusicDetailsPresenter {

    void onDownloadClicked();

    void onExportClicked();

    void onPlayClicked();

    void onCopyUrlClicked();

    boolean handleIntentUrl(@Nullable String intentUrl, boolean isIntentProcessedAlready, boolean isIntentProcessedInThisCall);

    void play();

    void start(boolean isRecreated, @NonNull String musicUrl, boolean isFromPlaylist, boolean isIntentProcessedInThisCall);

    void stop(boolean isFinishing);

    void attach(@NonNull ActivityWrapper activityWrapper);

    void detach(@NonNull ActivityWrapper activityWrapper);
}
