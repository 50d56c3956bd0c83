/*
 * Immutable music track record with a static parser. The parser turns JSON into tracks, lists of
 * tracks into their URLs, and duration text into milliseconds. parseArray walks the array and
 * hands each object to parseMusic, which requires all five keys and builds the Music through the
 * constructor's non-null checks.
 */
package music;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import lombok.SneakyThrows;

public final class Music {
    /**
     * Single shared parser; the marker constructor only delegates to the private one, so null is
     * passed here.
     */
    public static final MusicParser Companion = new MusicParser(null);
    private final String url;
    private final String title;
    private final String thumbnail;
    private final String artist;
    private final long duration;

    public static final class MusicParser {

        private MusicParser() {
        }

        public MusicParser(DefaultConstructorMarker marker) {
            this();
        }

        // Converts "LIVE", "h:m:s", "m:s" or "s" (also dot separated) into milliseconds.
        public final long parseDuration(String duration) {
            Intrinsics.checkNotNullParameter(duration, "duration");
            // These exact strings are checked before splitting because neither would parse as a
            // number below: LIVE gives -1 and an empty string gives 0.
            if (Intrinsics.areEqual(duration, "LIVE")) {
                return -1;
            }
            if (Intrinsics.areEqual(duration, "")) {
                return 0;
            }
            // The dot becomes the separator only when the text has a dot and no colon. So 4.05
            // splits into 4 and 05, giving 245000, while 1:02:03 splits on colons, giving (3600 +
            // 120 + 3) * 1000 = 3723000.
            List parts = StringsKt.split(duration, new String[]{(!StringsKt.contains(duration, ".", false) || StringsKt.contains(duration, ":", false)) ? ":" : "."}, false, 0);
            long result = 0;
            switch (parts.size()) {
                case 1:
                    // A part that is not a plain integer makes Long.parseLong throw
                    // NumberFormatException, which propagates out of this method.
                    return Long.parseLong((String) parts.get(0)) * 1000;
                case 2:
                    return (((Long.parseLong((String) parts.get(0)) * 60) + Long.parseLong((String) parts.get(1))) * 1000);
                case 3:
                    return (((Long.parseLong((String) parts.get(0)) * 60 * 60) + (Long.parseLong((String) parts.get(1)) * 60) + Long.parseLong((String) parts.get(2))) * 1000);
                // Four or more parts fall through to 0 instead of failing.
                default:
                    return result;
            }
        }

        public final List<String> toUrls(List<Music> musics) {
            Intrinsics.checkNotNullParameter(musics, "musics");
            // Keeps input order and duplicate URLs; an empty list gives an empty list.
            ArrayList arrayList = new ArrayList();
            for (Music music : musics) {
                arrayList.add(music.getUrl());
            }
            return arrayList;
        }

        /**
         * getString and getLong throw JSONException for a missing key or an unconvertible value.
         * SneakyThrows lets that checked exception propagate without a throws clause.
         */
        @SneakyThrows
        public final Music parseMusic(JSONObject jsonObject) {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            String url = jsonObject.getString("url");
            String title = jsonObject.getString("title");
            String thumbnail = jsonObject.getString("thumbnail");
            String artist = jsonObject.getString("artist");
            long duration = jsonObject.getLong("duration_ms");
            Intrinsics.checkNotNullExpressionValue(url, "url");
            Intrinsics.checkNotNullExpressionValue(title, "title");
            Intrinsics.checkNotNullExpressionValue(thumbnail, "thumbnail");
            Intrinsics.checkNotNullExpressionValue(artist, "artist");
            return new Music(url, title, thumbnail, artist, duration);
        }

        /**
         * Builds the list in array order. One element that is not an object or lacks a key aborts
         * the whole parse, and no partial list is returned.
         */
        @SneakyThrows
        public final List<Music> parseArray(JSONArray jsonArray) {
            Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
            ArrayList arrayList = new ArrayList();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "musicJsonObject");
                arrayList.add(parseMusic(jsonObject));
            }
            return arrayList;
        }
    }

    public Music(String url, String title, String thumbnail, String artist, long duration) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(artist, "artist");
        this.url = url;
        this.title = title;
        this.thumbnail = thumbnail;
        this.artist = artist;
        this.duration = duration;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }
}
