/*
 * Contract for loading a channel's music by id, reading its state, and notifying listeners when it
 * changes.
 */
package app.jallera;

public interface JalleRaManager {
    interface JalleRaListener {
        void onChannelChanged(String channelId);
    }

    void removeListener(JalleRaListener l);

    void addListener(JalleRaListener l);

    void loadChannel(String channelId);

    JalleRaState getMusicState(String channelId);
}
