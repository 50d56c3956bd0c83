/*
 * Sort order handed to each provider; changing it clears the controller's cache.
 */
package app.search;

public enum SearchSort {
    Default,
    Relevance,
    UploadDate,
    ViewCount,
    Rating,
}
