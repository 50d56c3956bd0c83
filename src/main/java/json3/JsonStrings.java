/*
 * Converts between org.json arrays and Java string lists in both directions, through one shared
 * stateless singleton. Each method walks its input by index or in iteration order, so element
 * order is kept.
 */
package json3;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import lombok.SneakyThrows;

public final class JsonStrings {

    public static final JsonStrings INSTANCE = new JsonStrings();

    private JsonStrings() {
    }

    /**
     * SneakyThrows lets a checked JSONException from getString leave this method without being
     * declared. The list is returned only if every index converts.
     */
    @SneakyThrows
    public final List<String> toStringList(JSONArray jsonArray) {
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
        int length = jsonArray.length();
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            arrayList.add(jsonArray.getString(i));
        }
        return arrayList;
    }

    public final JSONArray toJsonArray(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "strings");
        JSONArray array = new JSONArray();
        for (String string : list) {
            array.put(string);
        }
        return array;
    }
}
