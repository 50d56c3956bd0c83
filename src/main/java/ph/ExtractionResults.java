/*
 * Immutable result of extracting the streams for one video id, created only through the shared
 * Builder. pending and failed carry empty stream lists. succeeded converts the extractor's
 * VideoStream and AudioStream objects into YoutubeVideoStream and YoutubeAudioStream, choosing
 * each format from the mime query parameter of the stream URL. mimeType parses that parameter, and
 * toVideoStream and toAudioStream map it to a format enum, falling back to a default when the type
 * is unknown or absent. The converted streams are placed in unmodifiable lists.
 */
package ph;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;

import youtube.YoutubeAudioStream;
import youtube.YoutubeExtraction;
import youtube.YoutubeVideoStream;

/**
 * The three outcomes CachingYoutubeExtractor publishes for a video id. The status is read through
 * getDuration: PENDING while the page is fetched, FAILED (-10, with the error) or SUCCEEDED (100,
 * with the streams); only a succeeded result is served from the cache.
 */
public final class ExtractionResults implements YoutubeExtraction {

    public static final int PENDING = 0;
    public static final int FAILED = -10;
    public static final int SUCCEEDED = 100;

    /**
     * The one Builder; its private constructor makes it the only way to create results.
     */
    public static final Builder instance = new Builder();

    private final String videoId;
    /**
     * Always PENDING, FAILED or SUCCEEDED, since only the Builder calls the private constructor.
     */
    private final int status;
    /**
     * Non-null only for FAILED.
     */
    private final Throwable error;
    /**
     * Never null: empty for pending and failed, unmodifiable for succeeded.
     */
    private final List<YoutubeVideoStream> videoStreams;
    private final List<YoutubeAudioStream> audioStreams;

    private ExtractionResults(final String videoId, final int status, final Throwable error,
                              final List<YoutubeVideoStream> videoStreams,
                              final List<YoutubeAudioStream> audioStreams) {
        this.videoId = videoId;
        this.status = status;
        this.error = error;
        this.videoStreams = videoStreams;
        this.audioStreams = audioStreams;
    }

    @Override
    public int getDuration() {
        return status;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public List<YoutubeAudioStream> getAudioStreams() {
        return audioStreams;
    }

    @Override
    public List<YoutubeVideoStream> getVideoStreams() {
        return videoStreams;
    }

    @Override
    public String toString() {
        // Prints the list sizes only, not the stream URLs.
        return "ExtractionResults(videoId=" + videoId + ", status=" + status + ", error=" + error
                + ", videoStreams=" + videoStreams.size() + ", audioStreams=" + audioStreams.size() + ')';
    }

    public static final class Builder {

        private Builder() {
        }

        public ExtractionResults pending(final String videoId) {
            Intrinsics.checkNotNullParameter(videoId, "videoId");
            // Has the same empty-list shape as failed, so callers can read the lists without
            // checking the status first.
            return new ExtractionResults(videoId, PENDING, null,
                    Collections.<YoutubeVideoStream>emptyList(), Collections.<YoutubeAudioStream>emptyList());
        }

        public ExtractionResults failed(final String videoId, final Throwable error) {
            Intrinsics.checkNotNullParameter(videoId, "videoId");
            Intrinsics.checkNotNullParameter(error, "error");
            return new ExtractionResults(videoId, FAILED, error,
                    Collections.<YoutubeVideoStream>emptyList(), Collections.<YoutubeAudioStream>emptyList());
        }

        /**
         * Muxed video streams come first, then the video-only ones, so the first entry of
         * getVideoStreams is one that carries sound when the page has any.
         */
        public ExtractionResults succeeded(final String videoId, final List<VideoStream> videoStreams,
                                           final List<VideoStream> videoOnlyStreams,
                                           final List<AudioStream> audioStreams) {
            Intrinsics.checkNotNullParameter(videoId, "videoId");
            final List<YoutubeVideoStream> videos = new ArrayList<>();
            for (VideoStream stream : videoStreams) {
                // Example: with 2 muxed and 3 video-only streams the list holds 5 entries. Entries
                // 0 and 1 have videoOnly false, and entries 2 to 4 have it true.
                videos.add(toVideoStream(videoId, stream, false));
            }
            for (VideoStream stream : videoOnlyStreams) {
                videos.add(toVideoStream(videoId, stream, true));
            }
            final List<YoutubeAudioStream> audios = new ArrayList<>();
            // Keeps the order of the extractor's audio list.
            for (AudioStream stream : audioStreams) {
                audios.add(toAudioStream(videoId, stream));
            }
            // Wrapped unmodifiable, so callers cannot change the published result through these
            // lists.
            return new ExtractionResults(videoId, SUCCEEDED, null,
                    Collections.unmodifiableList(videos), Collections.unmodifiableList(audios));
        }

        private static YoutubeVideoStream toVideoStream(final String videoId, final VideoStream stream,
                                                        final boolean videoOnly) {
            // getContent serves as the stream URL, and both the format and the stored url come
            // from it.
            final String url = stream.getContent();
            final String mime = mimeType(url);
            final YoutubeVideoStream.VideoStreamFormat format;
            // mimeType returns a String on every path, never null, so the switch always has a
            // value to compare.
            switch (mime) {
                case "video/3gpp":
                    format = YoutubeVideoStream.VideoStreamFormat.V_3GPP;
                    break;
                case "video/webm":
                    format = YoutubeVideoStream.VideoStreamFormat.WEBM;
                    break;
                default:
                    // Any other type, or a missing one, falls back to MPEG_4.
                    format = YoutubeVideoStream.VideoStreamFormat.MPEG_4;
                    break;
            }
            // The stream URL carries no size or frame rate, so these stay unknown (0, "").
            return new YoutubeVideoStream(videoId, format, videoOnly, "", url, 0, 0, 0);
        }

        private static YoutubeAudioStream toAudioStream(final String videoId, final AudioStream stream) {
            final String url = stream.getContent();
            final String mime = mimeType(url);
            final YoutubeAudioStream.AudioStreamFormat format;
            switch (mime) {
                case "audio/webm":
                    format = YoutubeAudioStream.AudioStreamFormat.WEBMA;
                    break;
                case "audio/mpeg":
                    format = YoutubeAudioStream.AudioStreamFormat.MP3;
                    break;
                case "audio/opus":
                    format = YoutubeAudioStream.AudioStreamFormat.OPUS;
                    break;
                case "audio/ogg":
                    format = YoutubeAudioStream.AudioStreamFormat.OGG;
                    break;
                default:
                    // Unrecognised or missing types become M4A; audio/mp4, for example, lands
                    // here.
                    format = YoutubeAudioStream.AudioStreamFormat.M4A;
                    break;
            }
            // Numeric and text fields are left at 0 and empty, as for video, since only the URL is
            // read.
            return new YoutubeAudioStream(videoId, url, 0, 0, "", "", format);
        }

        /**
         * YouTube stream URLs name their type in the "mime" query parameter (e.g.
         * mime=audio%2Fwebm); an empty string when absent.
         */
        private static String mimeType(final String url) {
            // Only the part after the first '?' is searched.
            final int query = url.indexOf('?');
            if (query < 0) {
                return "";
            }
            // Example: for ...?itag=1&mime=video%2Fwebm&dur=3 the parts are itag=1,
            // mime=video%2Fwebm and dur=3. The second part matches, substring(5) drops the mime=
            // prefix, and decoding gives video/webm.
            for (String part : url.substring(query + 1).split("&")) {
                // The first mime= parameter wins; a key that merely ends in mime, such as xmime=,
                // does not match.
                if (part.startsWith("mime=")) {
                    try {
                        return URLDecoder.decode(part.substring(5), "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        // Java always supports UTF-8, so this branch exists only to handle the
                        // checked exception.
                        return "";
                    }
                }
            }
            // A query without a mime parameter also yields an empty type, so the caller's default
            // format applies.
            return "";
        }
    }
}
