// Stand-in for Firebase's library name/version pair (com.google.firebase.platforminfo.LibraryVersion).
package com.google.firebase.platforminfo;

/**
 * Unlike Firebase's value-equal LibraryVersion, this stub has no equals, so equal pairs stay
 * distinct in sets.
 */
public final class LibraryVersion {

    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryVersion create(String name, String version) {
        return new LibraryVersion(name, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }
}
