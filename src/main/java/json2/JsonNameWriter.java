/*
 * Writes a JSON field name and a boolean value, each call returning a JsonNameWriter for chaining.
 */
package json2;

import java.io.IOException;

public interface JsonNameWriter {

    JsonNameWriter writeName(String name) throws IOException;

    JsonNameWriter writeBooleanValue(boolean value) throws IOException;

}
