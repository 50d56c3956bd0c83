/*
 * Lists the mood playlist kinds that MoodPlaylistProviderImpl maps to names, images and asset
 * files.
 */
package mood;

public enum Mood {
  GAMING,
  FLASHBACK,
  TECHNOLOGY,
  DISNEY,
  TIK_TOK,
}
