/*
 * Lets callers probe a key with hasKey before getString or getObject, which both fail on missing
 * keys.
 */
package mg;

/**
 * Read-only view of a JSON object.
 */
public interface JsonObjectView {

    /**
     * The text of the primitive under the key; fails when the key is missing.
     */
    String getString(String key);

    boolean hasKey(String key);

    /**
     * The object under the key; fails when the key is missing.
     */
    JsonObjectView getObject(String key);
}
