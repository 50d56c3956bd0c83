/*
 * View side of the storage screen: one size text and three integer values.
 */
package app.storage;

public interface StorageScreen {
    void showSize(String str);

    void showCount(int i);

    void showUsage(int i);

    void showLimit(int i);
}
