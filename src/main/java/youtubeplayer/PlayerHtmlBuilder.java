/*
 * Builds the player page HTML for a video. It fetches a template once through the JNI helper,
 * caches it in a static field, and replaces every occurrence of a fixed id in it with the
 * requested id.
 */
package youtubeplayer;

import com.zalnelia.android.libs.youtube_player_web_view.YoutubePlayerWebViewJni;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class PlayerHtmlBuilder {

    public static final PlayerHtmlBuilder instance = new PlayerHtmlBuilder();

    private static final String PLACEHOLDER_VIDEO_ID = "g3t9-kf7ZNA";
    private static String cachedTemplate;

    private PlayerHtmlBuilder() {
    }

    public String buildHtml(String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        if (cachedTemplate == null) {
            cachedTemplate = YoutubePlayerWebViewJni.helper.fetchHtml();
        }
        String template = cachedTemplate;
        // Throws if fetchHtml returned null, and the null stays in the cache, so the next call
        // fetches again.
        Intrinsics.checkNotNull(template);

        // The replace is literal and case-sensitive.
        return StringsKt.replace(template, PLACEHOLDER_VIDEO_ID, id, false);
    }
}
