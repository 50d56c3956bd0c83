// Stand-in for Google's data transport encoding name (com.google.android.datatransport.Encoding).
package com.google.android.datatransport;

public final class Encoding {

    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
