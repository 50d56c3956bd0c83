/*
 * Immutable list item carrying one channel id for the search channel adapter delegate.
 */
package app.search.channel;

public final class SearchChannelModel {

    private final String searchChannelId;

    public SearchChannelModel(String searchChannelId) {
        this.searchChannelId = searchChannelId;
    }

    public String getSearchChannelId() {
        return searchChannelId;
    }
}
