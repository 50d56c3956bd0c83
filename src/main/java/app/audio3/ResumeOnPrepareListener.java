/*
 * On each prepare event, starts the launcher from AppDependencies if the player reports a queue.
 * Nothing is stopped here.
 */
package app.audio3;

public final class ResumeOnPrepareListener implements Player.PrepareListener {

    final Player player;
    final AppDependencies appDependencies;

    ResumeOnPrepareListener(final Player player, final AppDependencies appDependencies) {
        this.player = player;
        this.appDependencies = appDependencies;
    }

    @Override
    public void onPrepared() {
        if (player.hasQueue()) {
            AppDependencies.getRemoteControlOf(appDependencies).start();
        }
    }
}
