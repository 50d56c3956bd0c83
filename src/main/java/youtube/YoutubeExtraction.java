/*
 * Result of one extraction: duration, error, video id, and audio and video stream lists.
 */
package youtube;

import java.util.List;

public interface YoutubeExtraction {

    int getDuration();

    Throwable getError();

    String getVideoId();

    List<YoutubeAudioStream> getAudioStreams();

    List<YoutubeVideoStream> getVideoStreams();
}
