/*
 * Immutable description of one music style: its type, display name, thumbnail resource, and a
 * lazily computed list of music URLs.
 */
package app.style;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public final class StyleInfo {

    private final StyleType type;
    private final int thumbnailDrawableRes;
    private final String name;
    /**
     * Computed on the first getMusicUrls call and reused after that, so any work it does, such as
     * reading assets, happens at that moment.
     */
    private final Lazy<? extends List<String>> musicUrlsLazy;

    public StyleInfo(
            final StyleType type,
            final String name,
            final int thumbnailDrawableRes,
            final Lazy<? extends List<String>> musicUrlsLazy) {
        this.type = type;
        this.name = name;
        this.thumbnailDrawableRes = thumbnailDrawableRes;
        this.musicUrlsLazy = musicUrlsLazy;
    }

    public StyleType getType() {
        return type;
    }

    public List<String> getMusicUrls() {
        // Returns a fresh copy on every call, so a caller can change the list without touching the
        // cached value.
        return new ArrayList<>(musicUrlsLazy.getValue());
    }

    public String getName() {
        return name;
    }

    public int getThumbnailDrawableRes() {
        return thumbnailDrawableRes;
    }
}
