// Stand-in for Firebase's global registry of library versions
// (com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar); nothing registers into it here.
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This stub has no registerVersion, unlike Firebase's registrar, so getRegisteredVersions always
 * returns an empty set.
 */
public class GlobalLibraryVersionRegistrar {

    private static GlobalLibraryVersionRegistrar instance;

    private final Set<LibraryVersion> infos = new HashSet<>();

    GlobalLibraryVersionRegistrar() {
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (infos) {
            return Collections.unmodifiableSet(new HashSet<>(infos));
        }
    }

    public static synchronized GlobalLibraryVersionRegistrar getInstance() {
        if (instance == null) {
            instance = new GlobalLibraryVersionRegistrar();
        }
        return instance;
    }
}
