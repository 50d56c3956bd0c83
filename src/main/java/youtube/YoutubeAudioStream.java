/*
 * Immutable value describing one audio stream of a YouTube video: its id, URL, bitrates, quality
 * label, codec and format. Only the URL has a getter. equals, hashCode and toString use all seven
 * fields, so two streams are equal only when every field matches. The nested format enum carries a
 * display name, file suffix and MIME type for each constant.
 */
package youtube;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeAudioStream {

    private final String youtubeId;

    private final String url;

    private final int bitrate;

    private final int averageBitrate;

    private final String quality;

    private final String codec;

    private final AudioStreamFormat format;

    /**
     * checkNotNullParameter throws if any reference argument is null, while the two int bitrates
     * accept any value, zero and negative included.
     */
    public YoutubeAudioStream(String youtubeId, String url, int bitrate, int averageBitrate, String quality, String codec, AudioStreamFormat format) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(quality, "quality");
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(format, "format");
        this.youtubeId = youtubeId;
        this.url = url;
        this.bitrate = bitrate;
        this.averageBitrate = averageBitrate;
        this.quality = quality;
        this.codec = codec;
        this.format = format;
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YoutubeAudioStream)) {
            return false;
        }
        YoutubeAudioStream other = (YoutubeAudioStream) o;
        if (!Intrinsics.areEqual(this.youtubeId, other.youtubeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (this.bitrate != other.bitrate) {
            return false;
        }
        if (this.averageBitrate != other.averageBitrate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quality, other.quality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.codec, other.codec)) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity is enough.
        return this.format == other.format;
    }

    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + next, wrapping on overflow; for
        // example, hashes 1, 2 and 3 for the first three fields give (1 * 31 + 2) * 31 + 3 = 1026.
        return ((((((this.youtubeId.hashCode() * 31 + this.url.hashCode()) * 31 + Integer.hashCode(this.bitrate)) * 31 + Integer.hashCode(this.averageBitrate)) * 31 + this.quality.hashCode()) * 31 + this.codec.hashCode()) * 31) + this.format.hashCode();
    }

    public String toString() {
        return "YoutubeAudioStream(youtubeId=" + this.youtubeId + ", url=" + this.url + ", bitrate=" + this.bitrate + ", averageBitrate=" + this.averageBitrate + ", quality=" + this.quality + ", codec=" + this.codec + ", format=" + this.format + ')';
    }

    /**
     * Constants cover video, audio and subtitle types. WEBM and WEBMA share name and suffix and
     * differ only in MIME type. WEBMA_OPUS shares suffix and MIME type with WEBMA, so no single
     * field identifies a constant.
     */
    public enum AudioStreamFormat {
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

        AudioStreamFormat(String nameFormat, String suffix, String mimeType) {
            this.nameFormat = nameFormat;
            this.suffix = suffix;
            this.mimeType = mimeType;
        }

        /**
         * Because this is overridden, a stream's toString shows these three fields rather than the
         * constant name; pair valueOf with name(), since valueOf does not accept this text.
         */
        public String toString() {
            return "Format(nameFormat='" + this.nameFormat + "', suffix='" + this.suffix + "', mimeType='" + this.mimeType + "')";
        }
    }
}
