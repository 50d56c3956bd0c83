/*
 * Immutable description of one mood playlist. Its music URLs come from a kotlin Lazy, so they are
 * produced on the first getMusicUrls call and reused afterward.
 */
package mood;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public final class MoodItem {
  private final Mood type;
  private final String name;
  private final int thumbnailDrawableRes;
  private final Lazy<List<String>> musicUrlsLazy;

  public MoodItem(Mood type, String name, int thumbnailDrawableRes,
      Lazy<? extends List<String>> musicUrlsLazy) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(musicUrlsLazy, "musicUrlsLazy");
    this.type = type;
    this.name = name;
    this.thumbnailDrawableRes = thumbnailDrawableRes;
    // The double cast only drops the wildcard from the type; the same Lazy object is stored.
    this.musicUrlsLazy = (Lazy<List<String>>) (Lazy) musicUrlsLazy;
  }

  public Mood getType() {
    return type;
  }

  public List<String> getMusicUrls() {
    // Copies the cached list, so a caller's changes cannot affect what later calls return.
    return new ArrayList<>(musicUrlsLazy.getValue());
  }

  public String getName() {
    return name;
  }

  public int getThumbnailDrawableRes() {
    return thumbnailDrawableRes;
  }
}
