package ixrenor;

/**
 * Name under which the storage query classes (app.media.ScopedStorageQuery,
 * app.media.LegacyStorageQuery) implement {@link MediaStore}; it adds nothing.
 */
public interface StorageTarget extends MediaStore {
}
