/*
 * Checked exception of the JSON view types; it carries either a message or a wrapped cause.
 */
package mg;

/**
 * A JSON text could not be parsed, or a value was not of the expected shape.
 */
public final class JsonViewException extends Exception {

    public JsonViewException(String message) {
        super(message);
    }

    public JsonViewException(Throwable cause) {
        super(cause);
    }
}
