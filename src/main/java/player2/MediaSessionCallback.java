/*
 * Turns media-session commands and media button events into calls on the audio Player. Play, pause
 * and the media button handler act only when the player has a queue. Seeking and skipping forward
 * or back go straight to the player and its queue.
 */
package player2;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import app.audio3.Player;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {

    private final Player audioPlayer;

    public MediaSessionCallback(Player audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    // Skip to previous.
    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        audioPlayer.getQueue().previous();
    }

    // Media button event.
    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        // Without a queue the button is reported as unhandled, and the player is not touched.
        if (!audioPlayer.hasQueue()) {
            return false;
        }
        final KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null) {
            return false;
        }
        // Only the key-down half of a press acts, so one press and its matching key-up toggle play
        // and pause once rather than twice.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
            audioPlayer.resume();
            return true;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.resume();
            }
            return true;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            audioPlayer.pause();
            return true;
        }
        // Other key codes, such as next and previous, go to the default handling, which calls onSkipToNext()
        // and onSkipToPrevious().
        return super.onMediaButtonEvent(mediaButtonEvent);
    }

    // Play.
    @Override
    public void onPlay() {
        super.onPlay();
        if (audioPlayer.hasQueue()) {
            audioPlayer.resume();
        }
    }

    // Pause.
    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer.hasQueue()) {
            audioPlayer.pause();
        }
    }

    // Seek to the given position.
    @Override
    public void onSeekTo(long pos) {
        // pos is the session's position in milliseconds, passed on unchanged.
        audioPlayer.seekTo(pos);
    }

    // Skip to next.
    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        audioPlayer.getQueue().next();
    }
}
