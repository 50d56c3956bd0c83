/*
 * Writes int, long, boolean and object values, each keyed by a Firebase encoders FieldDescriptor;
 * every method returns a JsonValueWriter, so calls can be chained, and may throw IOException.
 */
package json2;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeInt(FieldDescriptor writer, int localisationKey) throws IOException;

    JsonValueWriter writeLong(FieldDescriptor writer, long id) throws IOException;

    JsonValueWriter writeBoolean(FieldDescriptor writer, boolean is) throws IOException;

    JsonValueWriter writeObject(FieldDescriptor writer, Object object) throws IOException;
}
