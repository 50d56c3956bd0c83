/*
 * Builds five built-in music styles from fixed metadata, and loads a style's tracks from a JSON
 * asset only when its URLs are first requested. The style list itself is built on the first
 * getStyles call and then reused. Each StyleInfo in it carries its own lazy loader. That loader
 * reads the asset, parses it, stores the tracks in the music repository and returns their URLs.
 * The metadata map is filled in the constructor, and the lazy list reads it later.
 */
package app.style;

import com.zalnelia.android.apps.music.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import music.database.MusicRepository;

import app.music.thumbnail.ThumbnailManager;

import app.assets.AssetReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import music.Music;

import org.json.JSONArray;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import lombok.SneakyThrows;

public final class StyleProviderImpl implements StyleProvider {

    private final AssetReader assetsManager;
    private final MusicRepository musicRepository;
    private final ThumbnailManager thumbnailManager;

    /**
     * Kotlin's default lazy mode is synchronized, so the list is built only once even if the first
     * calls arrive concurrently.
     */
    private final Lazy<List<StyleInfo>> stylesLazy;
    private final Map<StyleType, PreStyle> stylesByType;

    public StyleProviderImpl(
            final AssetReader assetsManager,
            final MusicRepository musicRepository,
            final ThumbnailManager thumbnailManager) {
        this.assetsManager = assetsManager;
        this.musicRepository = musicRepository;
        this.thumbnailManager = thumbnailManager;

        // Assigned before stylesLazy is created, and createStyle reads this map when the lazy list
        // is first built.
        this.stylesByType = createStyleMap();
        this.stylesLazy = LazyKt.lazy(new Function0<List<StyleInfo>>() {
            @Override
            public List<StyleInfo> invoke() {
                // Fixes the display order as Pop, Rock, Electro, Classical, Rap, which differs
                // from the enum's declaration order.
                return CollectionsKt.listOf(new StyleInfo[]{
                        createStyle(StyleType.POP),
                        createStyle(StyleType.ROCK),
                        createStyle(StyleType.ELECTRO),
                        createStyle(StyleType.CLASSICAL),
                        createStyle(StyleType.RAP),
                });
            }
        });
    }

    /**
     * Runs inside a StyleInfo's lazy value, that is, on the first getMusicUrls call for that
     * style. Asset or JSON errors surface there, and because Kotlin lazy does not cache a failure,
     * a later call tries again.
     */
    @SneakyThrows
    private List<String> fetchMusicUrls(final PreStyle preStyle) {
        final String musicsJsonArrayString = assetsManager.readText(
                preStyle.getFileAssetsName());
        final List<StyleMusic> musicInternalList = StyleMusic.PARSER.parseMusicList(
                new JSONArray(musicsJsonArrayString)
        );
        final List<Music> musicList = StyleMusic.PARSER.toMusicList(musicInternalList, thumbnailManager);
        // Stores the parsed tracks as a side effect of fetching the URLs. Because both lazies
        // cache their results, this runs once per style for each provider instance.
        musicRepository.insertAll(musicList);
        // Returns a new list holding the URLs of the parsed tracks.
        return CollectionsKt.toList(Music.Companion.toUrls(musicList));
    }

    /**
     * Maps each style to its name, thumbnail drawable and the asset file that holds its tracks; a
     * type missing from this map makes createStyle throw.
     */
    private Map<StyleType, PreStyle> createStyleMap() {
        return MapsKt.mapOf(new Pair[]{
                TuplesKt.to(StyleType.POP, new PreStyle(
                        StyleType.POP,
                        "Pop",
                        R.drawable.main_activity_style_card_view_style_01,
                        "style_pop.json"
                )),
                TuplesKt.to(StyleType.ROCK, new PreStyle(
                        StyleType.ROCK,
                        "Rock",
                        R.drawable.main_activity_style_card_view_style_02,
                        "style_rock.json"
                )),
                TuplesKt.to(StyleType.ELECTRO, new PreStyle(
                        StyleType.ELECTRO,
                        "Electro",
                        R.drawable.main_activity_style_card_view_style_03,
                        "style_electro.json"
                )),
                TuplesKt.to(StyleType.CLASSICAL, new PreStyle(
                        StyleType.CLASSICAL,
                        "Classical",
                        R.drawable.main_activity_style_card_view_style_11,
                        "style_classical.json"
                )),
                TuplesKt.to(StyleType.RAP, new PreStyle(
                        StyleType.RAP,
                        "Rap",
                        R.drawable.main_activity_style_card_view_style_08,
                        "style_rap.json"
                )),
        });
    }

    /**
     * Wraps the asset load in its own lazy, so building the style list reads no files.
     */
    private StyleInfo buildStyle(final PreStyle preStyle) {
        return new StyleInfo(
                preStyle.getType(),
                preStyle.getName(),
                preStyle.getThumbnailDrawableRes(),
                LazyKt.lazy(new Function0<List<String>>() {
                    @Override
                    public List<String> invoke() {
                        return fetchMusicUrls(preStyle);
                    }
                })
        );
    }

    private StyleInfo createStyle(final StyleType type) {
        // getValue throws NoSuchElementException when the type has no entry, rather than returning
        // null.
        final PreStyle preStyle = MapsKt.getValue(stylesByType, type);
        return buildStyle(preStyle);
    }

    private List<StyleInfo> getCachedStyles() {
        return stylesLazy.getValue();
    }

    @Override
    public List<StyleInfo> getStyles() {
        // Returns a copy so callers may change the list, while the StyleInfo objects inside it
        // stay shared.
        return new ArrayList<>(getCachedStyles());
    }

    /**
     * Metadata for one style before its tracks are loaded; fileAssetsName names the JSON asset
     * that fetchMusicUrls reads.
     */
    private static final class PreStyle {

        private final StyleType type;
        private final String name;
        private final int thumbnailDrawableRes;
        private final String fileAssetsName;

        public PreStyle(
                final StyleType type,
                final String name,
                final int thumbnailDrawableRes,
                final String fileAssetsName
        ) {
            this.type = type;
            this.name = name;
            this.fileAssetsName = fileAssetsName;
            this.thumbnailDrawableRes = thumbnailDrawableRes;
        }

        public String getFileAssetsName() {
            return fileAssetsName;
        }

        public String getName() {
            return name;
        }

        public int getThumbnailDrawableRes() {
            return thumbnailDrawableRes;
        }

        public StyleType getType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PreStyle)) return false;

            final PreStyle preStyle = (PreStyle) o;

            // The enum type is compared by identity, and the strings are compared with null-aware
            // equality.
            if (type != preStyle.type) return false;
            if (!Intrinsics.areEqual(name, preStyle.name)) return false;
            if (thumbnailDrawableRes != preStyle.thumbnailDrawableRes) return false;
            if (!Intrinsics.areEqual(fileAssetsName, preStyle.fileAssetsName)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = type.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + thumbnailDrawableRes;
            result = 31 * result + fileAssetsName.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "PreStyle("
                    + "type="
                    + type
                    + ", name="
                    + name
                    + ", thumbnailDrawableRes="
                    + thumbnailDrawableRes
                    + ", fileAssetsName="
                    + fileAssetsName
                    + ")";
        }
    }
}
