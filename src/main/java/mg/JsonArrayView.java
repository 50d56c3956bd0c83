/*
 * Gives indexed access to the object entries of a parsed JSON array.
 */
package mg;

/**
 * Read-only view of a JSON array whose entries are objects.
 */
public interface JsonArrayView {

    JsonObjectView getObject(int index);

    int size();
}
