/*
 * Loads the native library "yt-pl-wb" when the class is first initialized, then offers one shared
 * helper whose fetchHtml call returns the string from the native getHtml method unchanged, with no
 * processing on the Java side.
 */
package com.zalnelia.android.libs.youtube_player_web_view;

import androidx.annotation.NonNull;

@SuppressWarnings({"checkstyle:hideUtilityClassConstructor", "PMD.UseUtilityClass"})
public final class YoutubePlayerWebViewJni {

    static {
        System.loadLibrary("yt-pl-wb");
    }

    @SuppressWarnings("checkstyle:visibilityModifier")
    @NonNull
    public static final HtmlAccessor helper = new HtmlAccessor();

    @SuppressWarnings("PMD.MissingStaticMethodInNonInstantiatableClass")
    public static final class HtmlAccessor {

        private HtmlAccessor() {
        }

        @NonNull
        public String fetchHtml() {
            return getHtml();
        }
    }

    @NonNull
    public static final native String getHtml();

}
