/*
 * Immutable value describing one video stream: id, format, a video-only flag, resolution label,
 * URL, pixel size and frame rate. Only the URL has a getter. equals, hashCode and toString cover
 * all eight fields in declaration order. Its format type is a separate enum with the same
 * constants as the audio stream's, so values of the two are never interchangeable.
 */
package youtube;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeVideoStream {

    private final String youtubeId;

    private final VideoStreamFormat format;

    private final boolean videoOnly;

    private final String resolution;

    private final String url;

    private final int width;

    private final int height;

    private final int fps;

    /**
     * Reference arguments must be non-null; width, height and fps are stored unchecked, so zero or
     * negative values pass through.
     */
    public YoutubeVideoStream(String youtubeId, VideoStreamFormat format, boolean videoOnly, String resolution, String url, int width, int height, int fps) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        Intrinsics.checkNotNullParameter(url, "url");
        this.youtubeId = youtubeId;
        this.format = format;
        this.videoOnly = videoOnly;
        this.resolution = resolution;
        this.url = url;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YoutubeVideoStream)) {
            return false;
        }
        YoutubeVideoStream other = (YoutubeVideoStream) o;
        if (!Intrinsics.areEqual(this.youtubeId, other.youtubeId)) {
            return false;
        }
        if (this.format != other.format) {
            return false;
        }
        if (this.videoOnly != other.videoOnly) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resolution, other.resolution)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        return this.fps == other.fps;
    }

    public int hashCode() {
        int result = this.youtubeId.hashCode();
        result = result * 31 + this.format.hashCode();
        // The boolean contributes 1 for true and 0 for false before the next multiplication.
        result = result * 31 + (this.videoOnly ? 1 : 0);
        result = result * 31 + this.resolution.hashCode();
        result = result * 31 + this.url.hashCode();
        result = result * 31 + Integer.hashCode(this.width);
        result = result * 31 + Integer.hashCode(this.height);
        // If the steps so far give 10 and fps is 30, the result is 10 * 31 + 30 = 340; sums wrap
        // on overflow.
        return result * 31 + Integer.hashCode(this.fps);
    }

    public String toString() {
        // Labels the flag isVideoOnly rather than videoOnly, and prints the format through its own
        // toString as Format(...).
        return "YoutubeVideoStream(youtubeId=" + this.youtubeId + ", format=" + this.format + ", isVideoOnly=" + this.videoOnly + ", resolution=" + this.resolution + ", url=" + this.url + ", width=" + this.width + ", height=" + this.height + ", fps=" + this.fps + ')';
    }

    /**
     * Holds the same constants and values as AudioStreamFormat. WEBM and WEBMA differ only in MIME
     * type, and TRANSCRIPT1 to TRANSCRIPT3 all use text/xml, so those three are told apart only by
     * name and suffix.
     */
    public enum VideoStreamFormat {
        MPEG_4("MPEG-4", "mp4", "video/mp4"), 
        V_3GPP("3GPP", "3gp", "video/3gpp"), 
        WEBM("WebM", "webm", "video/webm"), 
        M4A("m4a", "m4a", "audio/mp4"), 
        WEBMA("WebM", "webm", "audio/webm"), 
        MP3("MP3", "mp3", "audio/mpeg"), 
        OPUS("opus", "opus", "audio/opus"), 
        OGG("ogg", "ogg", "audio/ogg"), 
        WEBMA_OPUS("WebM Opus", "webm", "audio/webm"), 
        VTT("WebVTT", "vtt", "text/vtt"), 
        TTML("Timed Text Markup Language", "ttml", "application/ttml+xml"), 
        TRANSCRIPT1("TranScript v1", "srv1", "text/xml"), 
        TRANSCRIPT2("TranScript v2", "srv2", "text/xml"), 
        TRANSCRIPT3("TranScript v3", "srv3", "text/xml"), 
        SRT("SubRip file format", "srt", "text/srt");

        private final String nameFormat;

        private final String suffix;

        private final String mimeType;

        /**
         * Each constant stores its display name, file suffix and MIME type; none has a getter, so
         * they are read only through toString.
         */
        VideoStreamFormat(String nameFormat, String suffix, String mimeType) {
            this.nameFormat = nameFormat;
            this.suffix = suffix;
            this.mimeType = mimeType;
        }

        public String toString() {
            return "Format(nameFormat='" + this.nameFormat + "', suffix='" + this.suffix + "', mimeType='" + this.mimeType + "')";
        }
    }
}
