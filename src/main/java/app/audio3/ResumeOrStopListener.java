/*
 * On each playlist change, starts the launcher when the player reports a queue. Otherwise it stops
 * the launcher if the queue says it is empty, and when neither holds nothing happens.
 */
package app.audio3;

public final class ResumeOrStopListener implements Player.PlaylistChangeListener {

    final Player player;
    final AppDependencies appDependencies;

    ResumeOrStopListener(final Player player, final AppDependencies appDependencies) {
        this.player = player;
        this.appDependencies = appDependencies;
    }

    @Override
    public void onPlaylistChanged() {
        if (player.hasQueue()) {
            AppDependencies.getRemoteControlOf(appDependencies).start();
            return;
        }
        if (player.getQueue().isEmpty()) {
            AppDependencies.getRemoteControlOf(appDependencies).stop();
        }
    }
}
