/*
 * Converts a URL list to a JSON array string and back with org.json, so the list can be kept in
 * one text column.
 */
package playlist.storage;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UrlListJsonConverter {

    private List<String> parseJsonArray(final String value) {
        final List<String> result = new ArrayList<>();
        try {
            final JSONArray jsonArray = new JSONArray(value);
            // Text that does not parse as a JSON array yields an empty list instead of an
            // exception.
            return readStrings(jsonArray);
        } catch (JSONException ignored) {
            return result;
        }
    }

    private List<String> readStrings(final JSONArray jsonArray) {
        final List<String> result = new ArrayList<>();
        try {
            final int size = jsonArray.length();
            // If reading an element throws, the loop stops and the strings read so far are
            // returned; an empty array gives an empty list.
            for (int i = 0; i < size; i++) {
                result.add(jsonArray.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    private String toJsonArray(final List<String> inList) {
        final JSONArray jsonArray = new JSONArray(inList);
        return jsonArray.toString();
    }

    public String serializeUrls(final List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return toJsonArray(list);
    }

    public List<String> deserializeUrls(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return parseJsonArray(value);
    }
}
