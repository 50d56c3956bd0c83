/*
 * Mirrors an audio player's state onto a preview screen. start registers a completion listener and
 * a prepare listener, then syncs the screen at once. Both listeners re-run that sync, which shows
 * playing when the player is playing or ready and paused otherwise. stop unregisters both
 * listeners and tells the screen it stopped. The shared playing flag gates the show methods so
 * that a screen call is not repeated while it is set.
 */
package app.onboarding;

import app.audio3.Player;

public final class AudioPreviewPresenter implements PreviewPresenter {

    private final PreviewScreen screen;
    private final Player audioPlayer;

    /**
     * Built once in the constructor so that stop removes the very instances start added.
     */
    private final Player.CompletionListener playingListener;
    private final Player.PrepareListener stateListener;
    private boolean playing;

    public AudioPreviewPresenter(
        PreviewScreen screen,
        Player audioPlayer
    ) {
        this.screen = screen;
        this.audioPlayer = audioPlayer;

        playingListener = createPlayingListener();
        stateListener = createStateListener();
    }

    @Override
    public void start() {
        audioPlayer.addCompletionListener(playingListener);
        audioPlayer.addPrepareListener(stateListener);

        updatePlaybackState();
    }

    @Override
    public void stop() {
        audioPlayer.removeCompletionListener(playingListener);
        audioPlayer.removePrepareListener(stateListener);

        hidePaused();
    }

    private void showPlaying() {
        if (playing) {
            return;
        }
        screen.showPlaying();
        playing = true;
    }

    private void showPaused() {
        if (playing) {
            return;
        }
        screen.showPaused();
        playing = true;
    }

    private void hidePaused() {
        if (!playing) {
            return;
        }
        screen.showStopped();
        playing = false;
    }

    /**
     * Runs at start and from both listener callbacks, so every player event re-derives the screen
     * state from isPlaying and isReady rather than from the kind of event.
     */
    private void updatePlaybackState() {
        if (audioPlayer.isPlaying() || audioPlayer.isReady()) {
            showPlaying();
        } else {
            showPaused();
        }
    }

    private Player.CompletionListener createPlayingListener() {
        return new Player.CompletionListener() {
            @Override
            public void onCompleted() {
                updatePlaybackState();
            }
        };
    }

    private Player.PrepareListener createStateListener() {
        return new Player.PrepareListener() {

            @Override
            public void onPrepared() {
                updatePlaybackState();
            }
        };
    }
}
