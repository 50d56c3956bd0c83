/*
 * Creates a bottom bar visibility object and hooks it to the player from the service locator, so
 * any playlist change hides the bar. Each call to create registers one more such listener.
 */
package player.ui;

import app.factory.ServiceLocator;

import app.audio3.Player;

public final class BottomBarVisibilityProvider {
    public final BottomBarVisibility create() {
        final BottomBarVisibility visibility = new ObservableVisibility();

        ServiceLocator.accessor.getPlayerProvider().getPlayer().addPlaylistChangeListener(new Player.PlaylistChangeListener() {
                    @Override
                    public void onPlaylistChanged() {
                        visibility.setVisible(false);
                    }
                });

        return visibility;
    }
}
