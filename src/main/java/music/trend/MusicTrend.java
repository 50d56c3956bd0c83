/*
 * Holds one trend entry: an id, a title, an artist name and a thumbnail address template.
 * getThumbnailUrl fills the template's {w} and {h} placeholders with the requested size. The
 * static overload supplies 200 for any dimension flagged in a mask. The Companion converts entries
 * to and from JSON objects with the keys id, title, artist_name and thumbnail, and maps whole JSON
 * arrays in order in both directions.
 */
package music.trend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.StringsKt;
import lombok.SneakyThrows;

public final class MusicTrend {

    public static final Companion Companion = new Companion();

    private final String id;
    private final String title;
    private final String artistName;
    private final String thumbnail;

    public MusicTrend(
            final String id,
            final String title,
            final String artistName,
            final String thumbnail
    ) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.thumbnail = thumbnail;
    }

    // Each set bit of defaultMask replaces the matching dimension with 200.
    public static String getThumbnailUrl(
            final MusicTrend musicTrend,
            final int width,
            final int height,
            final int defaultMask,
            final Object ignored
    ) {
        // Example: defaultMask 3 yields 200 by 200 whatever width and height are passed, and mask
        // 2 keeps the given width but uses height 200. The last parameter is never read.
        return musicTrend.getThumbnailUrl(
                (defaultMask & 1) != 0 ? 200 : width,
                (defaultMask & 2) != 0 ? 200 : height
        );
    }

    // <editor-fold desc="Business">

    public String getArtistName() {
        return artistName;
    }

    public String getThumbnailUrl(
            final int width,
            final int height
    ) {
        // Replaces every {w}, matching case exactly. For a template ".../{w}x{h}.jpg" with width
        // 300 and height 150, this step gives ".../300x{h}.jpg", and the next gives
        // ".../300x150.jpg". A template without the placeholders is returned unchanged.
        String trendUrl = StringsKt.replace(
                thumbnail,
                "{w}",
                String.valueOf(width),
                false
        );
        trendUrl = StringsKt.replace(
                trendUrl,
                "{h}",
                String.valueOf(height),
                false
        );
        return trendUrl;
    }

    public String getTitle() {
        return title;
    }

    // </editor-fold desc="Business">

    // <editor-fold desc="Companion">

    @SuppressWarnings("WeakerAccess")
    public static final class Companion {

        @SneakyThrows
        @SuppressWarnings("SameParameterValue")
        private MusicTrend parse(final JSONObject jsonObject) {
            // All four keys are required. getString throws JSONException, let through by
            // @SneakyThrows, when one is missing.
            final String id = jsonObject.getString("id");
            final String title = jsonObject.getString("title");
            final String artistName = jsonObject.getString("artist_name");
            final String thumbnail = jsonObject.getString("thumbnail");

            return new MusicTrend(
                    id,
                    title,
                    artistName,
                    thumbnail
            );
        }

        @SneakyThrows
        @SuppressWarnings("SameParameterValue")
        private JSONObject toJson(final MusicTrend appleMusicTrend) {
            final JSONObject jsonObject = new JSONObject();
            // Writes the same four keys that parse reads, so an entry round-trips through JSON.
            jsonObject.put("id", appleMusicTrend.id);
            jsonObject.put("title", appleMusicTrend.title);
            jsonObject.put("artist_name", appleMusicTrend.artistName);
            jsonObject.put("thumbnail", appleMusicTrend.thumbnail);
            return jsonObject;
        }

        @SneakyThrows
        public List<MusicTrend> fromJsonArray(final JSONArray jsonArray) {
            final ArrayList<MusicTrend> appleMusicTrends = new ArrayList<>();
            final int size = jsonArray.length();
            // Keeps array order. One bad element throws and discards the whole list.
            for (int i = 0; i < size; i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);

                appleMusicTrends.add(parse(jsonObject));
            }

            return appleMusicTrends;
        }

        public JSONArray toJsonArray(final List<MusicTrend> musicTrends) {
            final JSONArray jsonArray = new JSONArray();
            // Keeps list order, one JSON object per entry.
            for (final MusicTrend musicTrend : musicTrends) {
                jsonArray.put(toJson(musicTrend));
            }

            return jsonArray;
        }

        private Companion() {
            super();
        }
    }

    // </editor-fold desc="Companion">
}
