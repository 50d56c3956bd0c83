/*
 * Enumerates the library's three sections: MUSIC, DOWNLOAD and FAVORITE.
 */
package app.library;

public enum LibrarySection
{
    MUSIC,
    DOWNLOAD,
    FAVORITE;
}
