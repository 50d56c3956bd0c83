/*
 * Presents a kotlinx JsonElement as a JsonObjectView for reading values by key. Unlike the array
 * wrapper, it does not check its element on construction. getString and getObject resolve the key
 * through getElement, which fails at that point if the element is not an object or lacks the key.
 * hasKey answers false in both cases instead of throwing.
 */
package json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import mg.JsonObjectView;
import mg.JsonViewException;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class JsonObjectWrapper implements JsonObjectView {

    public static final Companion Companion = new Companion(null);

    private final JsonElement jsonElement;

    public JsonObjectWrapper(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        this.jsonElement = jsonElement;
    }

    private final JsonElement getElement(String key) {
        try {
            JsonObject it = JsonElementKt.getJsonObject(jsonElement);
            JsonElement element = it.get(key);
            if (element == null) {
                throw new JsonViewException("Fail to get key \"" + key + "\" from: " + describe());
            }
            return element;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // getJsonPrimitive throws for object or array values; a string's content comes back
        // without quotes, and a number such as 42 gives "42".
        return JsonElementKt.getJsonPrimitive(getElement(key)).getContent();
    }

    @Override
    public boolean hasKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        JsonObject it = jsonElement instanceof JsonObject ? (JsonObject) jsonElement : null;
        return it != null ? it.containsKey(key) : false;
    }

    @Override
    public JsonObjectView getObject(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return new JsonObjectWrapper(getElement(key));
    }

    public String describe() {
        return jsonElement.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
