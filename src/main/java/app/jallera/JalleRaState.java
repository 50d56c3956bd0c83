/*
 * Snapshot of one channel's load status plus a list of strings that only ofLoaded fills (the
 * manager passes the music URLs); the other factories give an empty list. ofLoaded copies the list
 * it is given and getChannelIds returns a copy, so lists passed in that way or handed out stay
 * separate from the stored one.
 */
package app.jallera;

import java.util.ArrayList;
import java.util.List;

public final class JalleRaState {
    public static final Companion Companion = new Companion();

    private final String channelId;
    private final Status status;
    private final List<String> channelIds;

    public JalleRaState(
            String channelId,
            Status status,
            List<String> channelIds
    ) {
        this.channelId = channelId;
        this.status = status;
        this.channelIds = channelIds;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<String> getChannelIds() {
        return new ArrayList<>(channelIds);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * UNLOADED is what the manager reports for a channel it has never stored; LOADING is stored
     * while a fetch is queued or running.
     */
    public enum Status {
        ERROR, UNLOADED, LOADING, LOADED_SUCCEEDED
    }

    public static final class Companion {
        private Companion() {
        }

        public JalleRaState ofError(String channelId) {
            return new JalleRaState(channelId, JalleRaState.Status.ERROR, new ArrayList<>());
        }

        public JalleRaState ofLoaded(String channelId, List<String> musicUrls) {
            return new JalleRaState(channelId, JalleRaState.Status.LOADED_SUCCEEDED, new ArrayList<>(musicUrls));
        }

        public JalleRaState ofLoading(String channelId) {
            return new JalleRaState(channelId, JalleRaState.Status.LOADING, new ArrayList<>());
        }

        public JalleRaState ofUnloaded(String channelId) {
            return new JalleRaState(channelId, JalleRaState.Status.UNLOADED, new ArrayList<>());
        }
    }
}
