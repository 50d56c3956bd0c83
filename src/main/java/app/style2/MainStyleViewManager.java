/*
 * In-memory selection of one StyleType over the provider's style list. getStyles passes the list
 * through, setSelectedStyle stores the type, and getStyleNames returns the music URLs of the first
 * StyleInfo with that type.
 */
package app.style2;

import app.style.StyleInfo;
import app.style.StyleProvider;
import app.style.StyleType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the selected style; the style list and each style's URLs come from the StyleProvider.
 */
public final class MainStyleViewManager implements StyleViewManager {

    private final StyleProvider styleProvider;
    /**
     * Null until setSelectedStyle is called. While it is null, getStyleNames returns an empty
     * list.
     */
    private StyleType selectedStyle;

    public MainStyleViewManager(StyleProvider styleProvider) {
        Intrinsics.checkNotNullParameter(styleProvider, "styleProvider");
        this.styleProvider = styleProvider;
    }

    @Override
    public List<StyleInfo> getStyles() {
        return styleProvider.getStyles();
    }

    @Override
    public void setSelectedStyle(StyleType styleType) {
        this.selectedStyle = styleType;
    }

    @Override
    public List<String> getStyleNames() {
        // Read once into a local, so the null check and the loop compare against the same value.
        final StyleType styleType = selectedStyle;
        if (styleType == null) {
            return CollectionsKt.emptyList();
        }
        // The first style of the selected type wins; a type with no card yields an empty list.
        for (final StyleInfo styleInfo : styleProvider.getStyles()) {
            if (styleInfo.getType() == styleType) {
                return styleInfo.getMusicUrls();
            }
        }
        return CollectionsKt.emptyList();
    }
}
