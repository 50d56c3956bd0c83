/*
 * Drives a play/pause/loading control for a single YouTube id against a shared audio player.
 * youtubeUrlManager turns the id into a URL, and the code compares that URL with the player's
 * current queue item to decide whether this control owns the playback. start registers completion
 * and prepare listeners and paints once; stop removes them. Both listeners and start end in
 * updateScreen. togglePlayback only commands the player and leaves the screen to those callbacks.
 */
package app.player.youtube;

import kotlin.jvm.internal.Intrinsics;

import app.audio3.Player;

import app.youtube5.YoutubeUrlManager;

public final class YoutubePlayerPresenter implements PlayerPresenter {

    private final PlayerScreen screen;
    private final Player audioPlayer;
    private final String youtubeId;
    private final YoutubeUrlManager youtubeUrlManager;

    /**
     * Created once so stop removes exactly the instances start added.
     */
    private final Player.CompletionListener playbackListener;
    private final Player.PrepareListener stateListener;

    public YoutubePlayerPresenter(
            PlayerScreen screen,
            Player audioPlayer,
            String youtubeId,
            YoutubeUrlManager youtubeUrlManager
    ) {
        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.youtubeId = youtubeId;
        this.youtubeUrlManager = youtubeUrlManager;

        this.playbackListener = createPlaybackListener();
        this.stateListener = createStateListener();
    }

    private static void refresh(YoutubePlayerPresenter youtubePlayerViewHolderPresenter) {
        youtubePlayerViewHolderPresenter.updateScreen();
    }

    private Player.CompletionListener createPlaybackListener() {
        return new Player.CompletionListener() {

            @Override
            public void onCompleted() {
                refresh(YoutubePlayerPresenter.this);
            }
        };
    }

    private Player.PrepareListener createStateListener() {
        return new Player.PrepareListener() {

            @Override
            public void onPrepared() {
                refresh(YoutubePlayerPresenter.this);
            }
        };
    }

    private String buildYoutubeUrl() {
        // Built again on every call. togglePlayback and updateScreen both compare the result with
        // the queue's current item.
        return youtubeUrlManager.toMusicUrl(youtubeId);
    }

    /**
     * Three states. If this URL is queued and playing or buffering (isReady), show pause while
     * playing and loading otherwise. Else (another URL queued, or this one paused) show play.
     * Only the first branch returns early, because it sets pause itself.
     */
    private void updateScreen() {
        final String queueUrl = audioPlayer.getQueue().getCurrentItem();
        if (Intrinsics.areEqual(buildYoutubeUrl(), queueUrl) && (audioPlayer.isPlaying() || audioPlayer.isReady())) {
            screen.setPlayVisible(false);
            if (audioPlayer.isPlaying()) {
                screen.setLoading(false);
                screen.setPauseVisible(true);
            } else {
                screen.setLoading(true);
                screen.setPauseVisible(false);
            }
            return;
        }
        // Example: another id's URL is current, so the comparison fails. This control then shows
        // play, with loading and pause hidden, even while the player is playing.
        screen.setPlayVisible(true);
        screen.setLoading(false);
        screen.setPauseVisible(false);
    }

    @Override
    public void start() {
        audioPlayer.addCompletionListener(playbackListener);
        audioPlayer.addPrepareListener(stateListener);
        updateScreen();
    }

    @Override
    public void stop() {
        audioPlayer.removeCompletionListener(playbackListener);
        audioPlayer.removePrepareListener(stateListener);
    }

    @Override
    public void togglePlayback() {
        final String url = buildYoutubeUrl();
        // areEqual accepts null on either side, so a null current item with a non-null URL takes
        // the playUrl branch.
        if (Intrinsics.areEqual(url, audioPlayer.getQueue().getCurrentItem())) {
            // Same URL: pause if playing, otherwise resume, so a paused or buffering item
            // continues instead of restarting.
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.resume();
            }
        } else {
            // A different or absent current item starts this URL. The screen is not updated here
            // and changes only when a player callback fires.
            audioPlayer.playUrl(url);
        }
    }
}
