/*
 * Loads the native library "sec-lib" when the class is first initialized, then exposes one shared
 * accessor whose transform call hands both strings straight to the native method d and returns
 * whatever string it produces.
 */
package com.zalnelia.android.libs.sec.internal;

import androidx.annotation.NonNull;

@SuppressWarnings({"checkstyle:hideUtilityClassConstructor", "PMD.UseUtilityClass"})
public final class SecLib {

    static {
        System.loadLibrary("sec-lib");
    }

    @SuppressWarnings("checkstyle:visibilityModifier")
    @NonNull
    public static final SecLibAccessor accessor = new SecLibAccessor();

    @SuppressWarnings("PMD.MissingStaticMethodInNonInstantiatableClass")
    public static final class SecLibAccessor {

        private SecLibAccessor() {
        }

        @NonNull
        public String transform(@NonNull final String one, @NonNull final String two) {
            return d(one, two);
        }
    }

    @NonNull
    public static final native String d(String one, String two);

}
