/*
 * Contract for reading text for a string key; AssetReaderFactory returns an implementation.
 */
package app.assets;

public interface AssetReader {
    String readText(String str);
}
