/*
 * Builds the mood playlists from fixed definitions and JSON asset files, deferring work at two
 * levels. PlaylistsLoader builds the playlist list inside a Lazy on the first getPlaylists call,
 * and the list is then cached. Each MoodItem holds its own Lazy backed by MusicUrlsLoader. Only
 * when that item's URLs are first requested is its asset file read, parsed, converted to Music,
 * inserted into MusicRepository and reduced to URLs. Whether one particular package is installed
 * decides where the TIK_TOK playlist is placed.
 */
package mood;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.zalnelia.android.apps.music.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import app.packages2.InstalledPackages;
import app.assets.AssetReader;
import music.database.MusicRepository;
import app.music.thumbnail.ThumbnailManager;
import music.Music;

public final class MoodPlaylistProviderImpl implements MoodManager {

  private final InstalledPackages installedPackages;
  private final AssetReader assetsManager;
  private final MusicRepository musicRepository;
  private final ThumbnailManager thumbnailManager;
  /**
   * Filled in the constructor with one entry for each of the five Mood constants, which
   * getPlaylist relies on.
   */
  private final Map<Mood, MoodDefinition> moodDefinitions;
  /**
   * Created before the constructor body runs, but the loader is invoked only on the first
   * getValue, after moodDefinitions has been set.
   */
  private final Lazy<List<MoodItem>> lazyPlaylists = LazyKt.lazy(new PlaylistsLoader());

  public MoodPlaylistProviderImpl(
      InstalledPackages installedPackages,
      AssetReader assetsManager,
      MusicRepository musicRepository,
      ThumbnailManager thumbnailManager) {
    this.installedPackages = installedPackages;
    this.assetsManager = assetsManager;
    this.musicRepository = musicRepository;
    this.thumbnailManager = thumbnailManager;
    this.moodDefinitions = createMoodDefinitions();
  }

  /**
   * Adapts buildPlaylists to the Function0 that LazyKt.lazy takes. As an inner class, it calls
   * into the enclosing instance.
   */
  private class PlaylistsLoader extends Lambda<List<MoodItem>> implements Function0<List<MoodItem>> {

    PlaylistsLoader() {
      super(0);
    }

    @Override
    public List<MoodItem> invoke() {
      return buildPlaylists();
    }
  }

  private List<MoodItem> buildPlaylists() {
    // The install check runs once, when the cached list is built, so later installs or removals do
    // not change the order.
    final boolean isTikTokInstalled = isTikTokInstalled();
    final ArrayList<MoodItem> playlists = new ArrayList<>();
    // TIK_TOK goes first when the package is installed and fourth otherwise, and each of the five
    // moods appears exactly once. For example, installed gives TIK_TOK, DISNEY, GAMING, FLASHBACK,
    // TECHNOLOGY.
    if (isTikTokInstalled) {
      playlists.add(getPlaylist(Mood.TIK_TOK));
    }
    playlists.add(getPlaylist(Mood.DISNEY));
    playlists.add(getPlaylist(Mood.GAMING));
    playlists.add(getPlaylist(Mood.FLASHBACK));
    if (!isTikTokInstalled) {
      playlists.add(getPlaylist(Mood.TIK_TOK));
    }
    playlists.add(getPlaylist(Mood.TECHNOLOGY));
    return playlists;
  }

  private MoodItem getPlaylist(Mood type) {
    // MapsKt.getValue throws NoSuchElementException for a missing key instead of returning null.
    return createPlaylist(MapsKt.getValue(moodDefinitions, type));
  }

  private MoodItem createPlaylist(MoodDefinition moodDefinition) {
    // Each item gets its own Lazy, so building the playlist list reads no asset files.
    return new MoodItem(moodDefinition.getType(), moodDefinition.getName(),
        moodDefinition.getThumbnailDrawableRes(),
        LazyKt.lazy(new MusicUrlsLoader(moodDefinition)));
  }

  private List<String> loadMusicUrls(MoodDefinition moodDefinition) {
    final String jsonText = assetsManager.readText(moodDefinition.getFileAssetsName());
    final List<MoodMusic> moodMusics;
    try {
      moodMusics = MoodMusic.Companion.parseMusics(new JSONArray(jsonText));
    } catch (JSONException e) {
      // Malformed asset JSON is rethrown as an unchecked exception, which surfaces from the
      // getMusicUrls call that triggered the load.
      throw new RuntimeException(e);
    }
    List<Music> musics = MoodMusic.Companion.toMusics(moodMusics, thumbnailManager);
    // Inserted before returning, so the repository holds a Music for every URL handed out.
    this.musicRepository.insertAll(musics);
    // toList gives the plain list that the item's Lazy caches.
    return CollectionsKt.toList(Music.Companion.toUrls(musics));
  }

  private Map<Mood, MoodDefinition> createMoodDefinitions() {
    // mapOf keeps insertion order, but buildPlaylists chooses the order itself, so the order here
    // does not affect the result.
    return MapsKt.mapOf(
        TuplesKt.to(
            Mood.GAMING,
            new MoodDefinition(
                Mood.GAMING,
                "Gaming",
                R.drawable.main_activity_mood_card_view_mood_gaming,
                "mood_gaming.json")),
        TuplesKt.to(
            Mood.FLASHBACK,
            new MoodDefinition(
                Mood.FLASHBACK,
                "Flashback",
                R.drawable.main_activity_mood_card_view_mood_flashback,
                "mood_flashback.json")),
        TuplesKt.to(
            Mood.TECHNOLOGY,
            new MoodDefinition(
                Mood.TECHNOLOGY,
                "Technology",
                R.drawable.main_activity_mood_card_view_mood_technology,
                "mood_technology.json")),
        TuplesKt.to(
            Mood.DISNEY,
            new MoodDefinition(
                Mood.DISNEY,
                "Disney",
                R.drawable.main_activity_mood_card_view_mood_disney,
                "mood_disney.json")),
        TuplesKt.to(
            Mood.TIK_TOK,
            new MoodDefinition(
                Mood.TIK_TOK,
                "",
                R.drawable.main_activity_mood_card_view_mood_tik_tok,
                "mood_tik_tok.json"))
    );
  }

  private List<MoodItem> getLazyPlaylists() {
    return lazyPlaylists.getValue();
  }

  private boolean isTikTokInstalled() {
    // Checks one fixed package name. The answer affects only the list order, not which moods
    // appear.
    return installedPackages.isInstalled("com.zhiliaoapp.musically");
  }

  // ---------------------------------------------------
  // MoodManager
  // ---------------------------------------------------

  @Override
  public List<MoodItem> getPlaylists() {
    // Returns a copy, so callers may modify the list without changing the cache. The MoodItem
    // objects themselves are shared.
    return new ArrayList<>(getLazyPlaylists());
  }

  /**
   * Captures one MoodDefinition, so each item's Lazy loads only its own asset file.
   */
  private class MusicUrlsLoader extends Lambda<List<String>> implements Function0<List<String>> {

    private final MoodDefinition moodDefinition;

    public MusicUrlsLoader(MoodDefinition moodDefinition) {
      super(0);
      this.moodDefinition = moodDefinition;
    }

    @Override
    public List<String> invoke() {
      return loadMusicUrls(moodDefinition);
    }
  }

  /**
   * Static configuration for one mood: its enum value, display name, drawable resource and asset
   * file name. equals compares all four fields.
   */
  public static final class MoodDefinition {

    private final Mood type;
    private final String name;
    private final int thumbnailDrawableRes;
    private final String fileAssetsName;

    public MoodDefinition(Mood type, String name, int thumbnailDrawableRes, String fileAssetsName) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(fileAssetsName, "fileAssetsName");
      this.type = type;
      this.name = name;
      this.thumbnailDrawableRes = thumbnailDrawableRes;
      this.fileAssetsName = fileAssetsName;
    }

    public String getFileAssetsName() {
      return fileAssetsName;
    }

    public String getName() {
      return name;
    }

    public int getThumbnailDrawableRes() {
      return thumbnailDrawableRes;
    }

    public Mood getType() {
      return type;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof MoodDefinition)) {
        return false;
      }
      MoodDefinition preMood = (MoodDefinition) o;
      if (type != preMood.type) {
        return false;
      }
      if (!Intrinsics.areEqual(name, preMood.name)) {
        return false;
      }
      if (thumbnailDrawableRes != preMood.thumbnailDrawableRes) {
        return false;
      }
      if (!Intrinsics.areEqual(fileAssetsName, preMood.fileAssetsName)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same four fields that equals compares with the multiplier 31.
      int result = type.hashCode();
      result = 31 * result + name.hashCode();
      result = 31 * result + thumbnailDrawableRes;
      result = 31 * result + fileAssetsName.hashCode();
      return result;
    }

    @Override
    public String toString() {
      return "PreMood("
          + "type="
          + type
          + ", name="
          + name
          + ", thumbnailDrawableRes="
          + thumbnailDrawableRes
          + ", "
          + "fileAssetsName="
          + fileAssetsName
          + ")";
    }
  }
}
