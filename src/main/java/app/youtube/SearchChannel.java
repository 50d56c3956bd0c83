/*
 * The channel variant of SearchItem. It answers true only to isChannel, returns itself from
 * asChannel, and returns null from asVideo and asPlaylist. It also holds the channel's ID, title,
 * thumbnail and counts as a value.
 */
package app.youtube;

import kotlin.jvm.internal.Intrinsics;

public final class SearchChannel implements SearchItem {

    private final String channelId;
    private final String title;
    private final String thumbnail;
    /**
     * This field is nullable, unlike videoCount, so a missing subscriber count stays distinct from
     * zero. The three string fields are rejected when null.
     */
    private final Long subscriberCount;
    private final long videoCount;

    public SearchChannel(String channelId, String title, String thumbnail, Long subscriberCount, long videoCount) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        this.channelId = channelId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subscriberCount = subscriberCount;
        this.videoCount = videoCount;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public SearchChannel asChannel() {
        return this;
    }

    @Override
    public boolean isChannel() {
        return true;
    }

    @Override
    public YoutubeBlackApiVideo asVideo() {
        return null;
    }


    /**
     * Compares all five fields. subscriberCount goes through areEqual, so two nulls count as
     * equal, and videoCount is compared as a primitive.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchChannel)) {
            return false;
        }
        SearchChannel searchChannel = (SearchChannel) obj;
        if (!Intrinsics.areEqual(this.channelId, searchChannel.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, searchChannel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, searchChannel.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriberCount, searchChannel.subscriberCount)) {
            return false;
        }
        return this.videoCount == searchChannel.videoCount;
    }

    @Override
    public boolean isPlaylist() {
        return false;
    }

    @Override
    public SearchPlaylist asPlaylist() {
        return null;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    @Override
    public int hashCode() {
        // Folds the three strings with multiplier 31, then adds the subscriber count hash (0 when
        // it is null) and the video count via Long.hashCode. Equal objects therefore get equal
        // hashes.
        int hashCode = ((((this.channelId.hashCode() * 31) + this.title.hashCode()) * 31) + this.thumbnail.hashCode()) * 31;
        Long l = this.subscriberCount;
        return ((hashCode + (l == null ? 0 : l.hashCode())) * 31) + Long.hashCode(this.videoCount);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // The label YoutubeBlackApiSearchChannel differs from the class name.
        return "YoutubeBlackApiSearchChannel(channelId=" + this.channelId + ", title=" + this.title + ", thumbnail=" + this.thumbnail + ", subscriberCount=" + this.subscriberCount + ", videoCount=" + this.videoCount + ")";
    }

}
