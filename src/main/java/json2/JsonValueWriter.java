package json2;

import java.io.IOException;

/**
 * Each write returns a JsonValueWriter so calls can be chained on one writer.
 */
public interface JsonValueWriter {
    JsonValueWriter writeInt(JsonWriter writer, int localisationKey) throws IOException;

    JsonValueWriter writeLong(JsonWriter writer, long id) throws IOException;

    JsonValueWriter writeBoolean(JsonWriter writer, boolean is) throws IOException;

    JsonValueWriter writeObject(JsonWriter writer, Object object) throws IOException;
}
