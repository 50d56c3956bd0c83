/*
 * Parses JSON text into a JsonArrayView, wrapping the SerializationException that malformed input
 * raises in JsonViewException.
 */
package json;

import kotlin.jvm.internal.Intrinsics;

import mg.JsonArrayView;
import mg.JsonArrayViewParser;
import mg.JsonViewException;

import kotlinx.serialization.SerializationException;

public final class JsonArrayParser implements JsonArrayViewParser {

    @Override
    public JsonArrayView parse(String jsonArrayString) throws JsonViewException {
        Intrinsics.checkNotNullParameter(jsonArrayString, "jsonArrayString");

        try {
            // Valid JSON whose top level is not an array fails inside the JsonArrayWrapper
            // constructor with JsonViewException, which passes out unchanged.
            return JsonArrayWrapper.Companion.parse(jsonArrayString);
        } catch (SerializationException e) {
            throw new JsonViewException(e);
        }
    }
}
