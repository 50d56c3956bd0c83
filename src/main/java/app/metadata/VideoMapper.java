/*
 * Declares conversion of one or many fetched videos into Music, and exposes the service the mapper
 * was built with.
 */
package app.metadata;

import app.youtube.YoutubeBlackApiService;
import app.youtube.YoutubeBlackApiVideo;

import java.util.List;

import music.Music;

public interface VideoMapper {

  Music mapVideo(YoutubeBlackApiVideo video);

  List<Music> mapVideos(List<YoutubeBlackApiVideo> videos);

  YoutubeBlackApiService getYoutubeBlackApi();
}
