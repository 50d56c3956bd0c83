/*
 * Turns JSON array text into a JsonArrayView, or fails with JsonViewException.
 */
package mg;

/**
 * Parses a JSON array text into a view.
 */
public interface JsonArrayViewParser {

    JsonArrayView parse(String jsonArrayString) throws JsonViewException;
}
