/*
 * Presents a kotlinx JsonElement that must be a JSON array as a JsonArrayView. Companion.parse
 * turns text into an element and hands it to the constructor. The constructor checks the type once
 * and keeps the cast array in jsonArray, which getObject and size then read. Elements are wrapped
 * on demand, one new JsonObjectWrapper per getObject call.
 */
package json;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mg.JsonArrayView;
import mg.JsonObjectView;
import mg.JsonViewException;

import kotlin.Unit;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;

public final class JsonArrayWrapper implements JsonArrayView {

    public static final Companion Companion = new Companion(null);

    private final JsonElement jsonElement;

    private final JsonArray jsonArray;

    public JsonArrayWrapper(JsonElement jsonElement) throws JsonViewException {
        Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        this.jsonElement = jsonElement;
        // The type is checked here so a non-array fails at construction, never later in getObject
        // or size.
        this.jsonArray = getJsonArray();
    }

    private final JsonArray getJsonArray() throws JsonViewException {
        JsonElement it = this.jsonElement;
        JsonArray it_3 = it instanceof JsonArray ? (JsonArray) it : null;
        if (it_3 == null) {
            throw new JsonViewException("Json is not a JsonArray. " + this.jsonElement);
        }
        return it_3;
    }

    @Override
    public JsonObjectView getObject(int i) {
        // An index outside 0..size()-1 throws from the list lookup, and an element that is not an
        // object makes getJsonObject throw.
        return new JsonObjectWrapper(JsonElementKt.getJsonObject(jsonArray.get(i)));
    }

    @Override
    public int size() {
        return jsonArray.size();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final JsonArrayView parse(String jsonString) throws JsonViewException {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            // A fresh Json instance is built from the defaults on every call, with
            // JsonConfigurator applied as the builder block.
            kotlinx.serialization.json.Json json = JsonKt.Json(kotlinx.serialization.json.Json.Default, JsonConfigurator.instance);
            // Malformed text throws SerializationException here, before any wrapper exists.
            JsonElement e = json.parseToJsonElement(jsonString);
            return new JsonArrayWrapper(e);
        }

        /**
         * Shared builder block that turns on ignoreUnknownKeys; invoke casts its argument to
         * JsonBuilder and returns Unit as Function1 requires.
         */
        static final class JsonConfigurator extends Lambda implements Function1 {

            public static final JsonConfigurator instance = new JsonConfigurator();

            JsonConfigurator() {
                super(1);
            }

            public final void configure(kotlinx.serialization.json.JsonBuilder $this$Json) {
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.setIgnoreUnknownKeys(true);
            }

            @Override
            public Object invoke(Object p1) {
                configure((kotlinx.serialization.json.JsonBuilder) p1);
                return Unit.INSTANCE;
            }
        }
    }
}
