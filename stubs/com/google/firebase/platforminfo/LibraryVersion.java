// Stand-in for Firebase's library name/version pair (com.google.firebase.platforminfo.LibraryVersion).
package com.google.firebase.platforminfo;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LibraryVersion)) return false;
        LibraryVersion other = (LibraryVersion) o;
        return libraryName.equals(other.libraryName) && version.equals(other.version);
    }

    @Override
    public int hashCode() {
        return libraryName.hashCode() * 1000003 ^ version.hashCode();
    }
}
