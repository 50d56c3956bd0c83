/*
 * Checked exception, so every caller of the metadata fetch must handle a failed lookup; the cause
 * may be null.
 */
package app.youtube.api;

/**
 * The metadata of a video could not be fetched or read.
 */
public final class ApiMetadataException extends Exception {

    public ApiMetadataException(String message, Throwable cause) {
        super(message, cause);
    }
}
