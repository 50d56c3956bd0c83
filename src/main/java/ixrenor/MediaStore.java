package ixrenor;

/**
 * The device's shared media storage, as chosen by IxreNorProvider for the API level (scoped
 * storage through the ContentResolver from API 29, the legacy Music folder before). No caller uses
 * a member yet; the store types only keep what they need to query it.
 */
public interface MediaStore {
}
