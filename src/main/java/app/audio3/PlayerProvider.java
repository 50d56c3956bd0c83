/*
 * Source of a Player; LazyPlayerProvider builds one on first request and reuses it.
 */
package app.audio3;

public interface PlayerProvider {

    Player getPlayer();
}
