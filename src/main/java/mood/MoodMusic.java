/*
 * Value type for one entry of a mood asset file, plus Companion helpers that turn a JSONArray of
 * entries into MoodMusic objects and then into Music objects. parseMusics reads each object with
 * parseMusic, which folds separate hour, minute and second fields into total seconds. toMusics
 * maps each result through toMusic, which builds the watch URL, asks ThumbnailManager for a
 * thumbnail URL and converts seconds to milliseconds. equals, hashCode and toString cover all four
 * fields.
 */
package mood;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import music.Music;
import app.music.thumbnail.ThumbnailManager;

public final class MoodMusic {

  public static final Companion Companion = new Companion(null);
  private final String youtubeId;
  private final String title;
  private final String artist;
  private final long durationSeconds;

  public MoodMusic(String youtubeId, String title, String artist, long durationSeconds) {
    Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(artist, "artist");
    this.youtubeId = youtubeId;
    this.title = title;
    this.artist = artist;
    this.durationSeconds = durationSeconds;
  }

  public String getArtist() {
    return this.artist;
  }

  public long getDurationSeconds() {
    return this.durationSeconds;
  }

  public String getTitle() {
    return this.title;
  }

  public String getYoutubeId() {
    return this.youtubeId;
  }

  @Override
  public boolean equals(Object o) {
    // Compares every field, so two entries with the same ID but different titles are unequal.
    if (this == o) {
      return true;
    }
    if (!(o instanceof MoodMusic)) {
      return false;
    }
    MoodMusic internal = (MoodMusic) o;
    if (!Intrinsics.areEqual(youtubeId, internal.youtubeId)) {
      return false;
    }
    if (!Intrinsics.areEqual(title, internal.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(artist, internal.artist)) {
      return false;
    }
    if (durationSeconds != internal.durationSeconds) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same four fields that equals compares with the multiplier 31, so equal objects
    // get equal hashes.
    int result = youtubeId.hashCode();
    result = 31 * result + title.hashCode();
    result = 31 * result + artist.hashCode();
    result = 31 * result + Long.hashCode(durationSeconds);
    return result;
  }

  @Override
  public String toString() {
    return "MainActivityMoodMusicInternal("
        + "youtubeId="
        + youtubeId
        + ", "
        + "title="
        + title
        + ", "
        + "artist="
        + artist
        + ", "
        + "durationSeconds="
        + durationSeconds
        + ")";
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private final Music toMusic(final MoodMusic musicInternal,
        final ThumbnailManager thumbnailManager) {
      // The ID is appended unencoded to a fixed watch-page prefix. The resulting URL is both the
      // Music URL and the input for the thumbnail lookup.
      final String url = "https://www.youtube.com/watch?v=" + musicInternal.getYoutubeId();
      // The duration is multiplied by 1000, so Music receives milliseconds: 210 seconds becomes
      // 210000.
      return new Music(
          url,
          musicInternal.getTitle(),
          thumbnailManager.resolveUrl(url),
          musicInternal.getArtist(),
          musicInternal.getDurationSeconds() * 1000);
    }

    private final MoodMusic parseMusic(final JSONObject jsonObject) throws JSONException {
      // getString and getInt throw JSONException for a missing key or an unconvertible value, and
      // parseMusics passes that on to its caller.
      final String youtubeId = jsonObject.getString("youtube_id");
      final String title = jsonObject.getString("title");
      final String artist = jsonObject.getString("artist");
      final int durationHours = jsonObject.getInt("duration_hours_part");
      final int durationMinutes = jsonObject.getInt("duration_minutes_part");
      // Hours and minutes are widened to long before multiplying. For example, 1 hour, 2 minutes
      // and 3 seconds give 3600 + 120 + 3 = 3723.
      final long durationSeconds =
          (durationHours * 60L * 60L) + (durationMinutes * 60L) + jsonObject.getInt(
              "duration_seconds_part");
      return new MoodMusic(youtubeId, title, artist, durationSeconds);
    }

    public final List<Music> toMusics(final List<MoodMusic> musicsInternal,
        final ThumbnailManager thumbnailManager) {
      Intrinsics.checkNotNullParameter(musicsInternal, "musicsInternal");
      Intrinsics.checkNotNullParameter(thumbnailManager, "thumbnailManager");
      final ArrayList<Music> musics = new ArrayList<>();
      // Produces one Music per entry, in the same order.
      for (MoodMusic musicInternal : musicsInternal) {
        musics.add(toMusic(musicInternal, thumbnailManager));
      }
      return musics;
    }

    public final List<MoodMusic> parseMusics(final JSONArray jsonArray) throws JSONException {
      Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
      final ArrayList<MoodMusic> musicsInternal = new ArrayList<>();
      final int length = jsonArray.length();
      // Entries keep array order. An element that is not an object throws JSONException, and the
      // whole parse fails.
      for (int i = 0; i < length; i++) {
        final JSONObject jsonObject = jsonArray.getJSONObject(i);
        Intrinsics.checkNotNullExpressionValue(jsonObject, "jsonObject");
        musicsInternal.add(parseMusic(
            jsonObject));
      }
      return musicsInternal;
    }
  }
}
