/*
 * Holds the channel id for one list row; it keeps Object's identity-based equals.
 */
package app.valtavia;

public final class MainActivityValtaViaViewModel {
    private final String channelId;

    public MainActivityValtaViaViewModel(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
