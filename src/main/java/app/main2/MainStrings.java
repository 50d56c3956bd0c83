/*
 * Supplies the main screen's section titles and list headers as strings looked up from Android
 * resources through StringManager. Each getter reads the value of a Lazy obtained from
 * StringManager in the constructor, so callers never deal with resource ids.
 */
package app.main2;

import com.zalnelia.android.apps.music.R;

import strings.StringManager;

import java.util.Objects;

import kotlin.Lazy;

public final class MainStrings implements MainActivityStringProvider {
    private final StringManager stringManager;
    private final Lazy<String> favoriteTitle;
    private final Lazy<String> favoritesTitle;
    private final Lazy<String> downloadTitle;
    private final Lazy<String> historyTitle;
    private final Lazy<String> hotMusicsTitle;
    private final Lazy<String> localMusicsTitle;
    private final Lazy<String> moodTitle;
    private final Lazy<String> musicTitle;
    private final Lazy<String> settingsTitle;
    private final Lazy<String> styleTitle;
    private final Lazy<String> topMusicsTitle;
    private final Lazy<String> headerNew;
    private final Lazy<String> headerSearch;
    private final Lazy<String> headerMusicUrls;

    /**
     * A null StringManager fails here before any lookup; all fourteen Lazies are then requested
     * through loadString.
     */
    public MainStrings(final StringManager stringManager) {
        this.stringManager = Objects.requireNonNull(stringManager);
        // The singular and plural favourite titles come from separate resources and are kept as
        // separate fields.
        favoriteTitle = loadString(R.string.main_activity_favorite_title);
        favoritesTitle = loadString(R.string.main_activity_favorites_title);
        downloadTitle = loadString(R.string.main_activity_download_title);
        historyTitle = loadString(R.string.main_activity_history_title);
        hotMusicsTitle = loadString(R.string.main_activity_hot_musics_title);
        localMusicsTitle = loadString(R.string.main_activity_local_musics_title);
        moodTitle = loadString(R.string.main_activity_mood_title);
        musicTitle = loadString(R.string.main_activity_music_title);
        settingsTitle = loadString(R.string.main_activity_settings_title);
        styleTitle = loadString(R.string.main_activity_style_title);
        topMusicsTitle = loadString(R.string.main_activity_top_musics_title);
        // The header fields are keyed to resources whose names differ from the field names;
        // headerNew, for example, reads the new-musics title.
        headerNew = loadString(R.string.main_activity_new_musics_title);
        headerSearch = loadString(R.string.main_activity_search_title);
        headerMusicUrls = loadString(R.string.main_activity_music_urls_title);
    }

    /**
     * The one place that turns a resource id into a Lazy, so every field goes through the same
     * StringManager lookup.
     */
    private Lazy<String> loadString(final int textId) {
        return stringManager.getLazyString(textId);
    }

    /**
     * Each getter returns its Lazy's value; the resource is resolved through the Lazy itself, not
     * in this class.
     */
    @Override
    public String getMoodTitle() {
        return moodTitle.getValue();
    }

    @Override
    public String getSettingsTitle() {
        return settingsTitle.getValue();
    }

    @Override
    public String getDownloadTitle() {
        return downloadTitle.getValue();
    }

    @Override
    public String getMusicTitle() {
        return musicTitle.getValue();
    }

    @Override
    public String getTopMusicsTitle() {
        return topMusicsTitle.getValue();
    }

    @Override
    public String getStyleTitle() {
        return styleTitle.getValue();
    }

    @Override
    public String getFavoriteTitle() {
        return favoriteTitle.getValue();
    }

    @Override
    public String getLocalMusicsTitle() {
        return localMusicsTitle.getValue();
    }

    @Override
    public String getFavoritesTitle() {
        return favoritesTitle.getValue();
    }

    @Override
    public String getHistoryTitle() {
        return historyTitle.getValue();
    }

    @Override
    public String getHotMusicsTitle() {
        return hotMusicsTitle.getValue();
    }

    @Override
    public String getHeaderNew() {
        return headerNew.getValue();
    }

    @Override
    public String getHeaderSearch() {
        return headerSearch.getValue();
    }

    @Override
    public String getHeaderMusicUrls() {
        return headerMusicUrls.getValue();
    }
}
