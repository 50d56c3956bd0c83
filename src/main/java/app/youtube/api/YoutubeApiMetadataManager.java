/*
 * Turns one video id into ApiMetadata: it asks the API service for the video, rejects a missing
 * result, converts the reported length with Music's duration parser and copies the title and owner
 * into the result. An unchecked request error, an empty result and an unreadable length all
 * surface as ApiMetadataException.
 */
package app.youtube.api;

import app.youtube.YoutubeBlackApiService;
import app.youtube.YoutubeBlackApiVideo;

import kotlin.jvm.internal.Intrinsics;

import music.Music;

/**
 * Fetches a video's watch page through the API service and keeps its title, channel and length.
 * Blocking: call it off the main thread.
 */
public final class YoutubeApiMetadataManager {
    private final YoutubeBlackApiService youtubeBlackApi;

    public YoutubeApiMetadataManager(YoutubeBlackApiService youtubeBlackApi) {
        Intrinsics.checkNotNullParameter(youtubeBlackApi, "youtubeBlackApi");
        this.youtubeBlackApi = youtubeBlackApi;
    }

    /**
     * Throws when the request fails, the page cannot be read, or it holds no video title.
     */
    public ApiMetadata getMetadata(String youtubeId) throws ApiMetadataException {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        YoutubeBlackApiVideo video;
        try {
            video = this.youtubeBlackApi.getVideo(youtubeId);
        } catch (RuntimeException exception) {
            throw new ApiMetadataException("Failed to load metadata of " + youtubeId, exception);
        }
        if (video == null) {
            throw new ApiMetadataException("No metadata found for " + youtubeId, null);
        }
        long duration;
        try {
            // A NumberFormatException from the parser is wrapped with the raw length text in the
            // message.
            duration = Music.Companion.parseDuration(video.getDuration());
        } catch (NumberFormatException exception) {
            throw new ApiMetadataException("Failed to parse duration: " + video.getDuration(), exception);
        }
        // The video's owner becomes the artist.
        return new ApiMetadata(video.getTitle(), video.getOwner(), duration);
    }
}
