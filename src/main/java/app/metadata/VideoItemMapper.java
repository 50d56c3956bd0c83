/*
 * Turns fetched video records into Music entries: each video's id becomes a music URL, its text
 * fields are copied across, and its duration string is parsed into milliseconds. Each mapped video
 * also has its metadata saved to the cache, so mapVideos calls save once per input. A duration
 * that fails to parse is reported to the error callback and stored as zero, and mapping carries on
 * with the rest of the batch.
 */
package app.metadata;

import app.youtube.YoutubeBlackApiService;
import app.youtube.YoutubeBlackApiVideo;

import error.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

import music.Music;
import music.metadata.MusicVideoMetadata;
import music.metadata.MusicVideoMetadataCache;

import app.youtube5.YoutubeUrlManager;

public final class VideoItemMapper implements VideoMapper {

  private final ErrorCallback analyticsCrashManager;
  private final MusicVideoMetadataCache metadataRepository;
  private final YoutubeBlackApiService youtubeBlackApi;
  private final YoutubeUrlManager youtubeUrlManager;

  public VideoItemMapper(ErrorCallback firebaseAnalyticsCrashManager, MusicVideoMetadataCache musicVideoMetadataRepository, YoutubeBlackApiService youtubeBlackApi, YoutubeUrlManager youtubeUrlManager) {
    this.analyticsCrashManager = firebaseAnalyticsCrashManager;
    this.metadataRepository = musicVideoMetadataRepository;
    this.youtubeBlackApi = youtubeBlackApi;
    this.youtubeUrlManager = youtubeUrlManager;
  }

  @Override
  public Music mapVideo(YoutubeBlackApiVideo video) {
    String id = video.getId();
    String url = youtubeUrlManager.toMusicUrl(id);
    String title = video.getTitle();
    String thumbnail = video.getThumbnailUrl();
    String artist = video.getOwner();
    String duration = video.getDuration();
    long durationMs;
    // Only NumberFormatException is caught; any other exception from parseDuration propagates and
    // stops mapVideos partway through the list.
    try {
      Music.MusicParser companion = Music.Companion;
      durationMs = companion.parseDuration(duration);
    } catch (NumberFormatException exception) {
      analyticsCrashManager.onError(new IllegalStateException("Failed to parse duration: " + duration, exception));
      // The Music is still built and cached, just with a zero duration.
      durationMs = 0L;
    }

    Music music = new Music(url, title, thumbnail, artist, durationMs);
    // Metadata is built from the finished Music together with the raw video, then saved before the
    // Music is returned.
    MusicVideoMetadata metadata = MusicVideoMetadata.factory.from(music, video);

    metadataRepository.save(metadata);
    return music;
  }

  @Override
  public List<Music> mapVideos(List<YoutubeBlackApiVideo> videos) {
    // The output keeps input order and size; an empty input gives an empty list.
    List<Music> result = new ArrayList<>();
    for (YoutubeBlackApiVideo video : videos) {
      Music mapVideo = mapVideo(video);
      result.add(mapVideo);
    }
    return result;
  }

  @Override
  public YoutubeBlackApiService getYoutubeBlackApi() {
    return youtubeBlackApi;
  }
}
