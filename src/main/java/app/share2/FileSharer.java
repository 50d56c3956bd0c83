/*
 * Single operation that shares the file found at the given path.
 */
package app.share2;

/**
 * Hands a file on the device to another app through the system share sheet.
 */
public interface FileSharer {

    void shareFile(String path);
}
