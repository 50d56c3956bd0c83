/*
 * Drives a history screen from the stored play history and the current theme. onStart registers a
 * history listener and a theme listener and then redraws everything; after that, each listener
 * redraws only its own part. onStop unregisters both listeners, so calls to onStart and onStop
 * must be paired. Stored URLs are resolved through the music repository into titles that fill the
 * screen's fixed set of item slots, with a count header above them. Row clicks and action clicks
 * both log one analytics event and switch the main section to HISTORY.
 */
package app.ui.history;

import kotlin.jvm.internal.Intrinsics;

import music.Music;
import music.database.MusicRepository;

import app.analytics2.AnalyticsEventManager;
import app.history.HistoryManager;
import app.music.thumbnail.ThumbnailManager;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;

import theme.Theme;
import theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public final class HistoryPresenter implements VideoItem {

    private final HistoryScreen screen;
    private final AnalyticsEventManager analyticsEventManager;
    private final HistoryManager historyManager;
    private final SectionNavigator mainActivitySectionManager;
    private final MusicRepository musicRepository;
    private final ThemeManager themeManager;
    private final ThumbnailManager thumbnailManager;
    /**
     * Both listeners are built once and kept in final fields, so onStop removes the same instances
     * that onStart added.
     */
    private final HistoryManager.HistoryListener historyListener;
    private final ThemeManager.ThemeListener themeListener;

    public HistoryPresenter(
            HistoryScreen screen,
            AnalyticsEventManager analyticsEventManager,
            HistoryManager historyManager,
            SectionNavigator mainActivitySectionManager,
            MusicRepository musicRepository,
            ThemeManager themeManager,
            ThumbnailManager thumbnailManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(analyticsEventManager, "analyticsEventManager");
        Intrinsics.checkNotNullParameter(historyManager, "historyManager");
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(thumbnailManager, "thumbnailManager");
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.historyManager = historyManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.musicRepository = musicRepository;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;

        this.historyListener = createHistoryListener();
        this.themeListener = createThemeListener();
    }

    private HistoryManager.HistoryListener createHistoryListener() {
        return new HistoryManager.HistoryListener() {
            @Override
            public void onChanged() {
                HistoryPresenter.this.onHistoryChanged();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                HistoryPresenter.this.onThemeChanged();
            }
        };
    }

    /**
     * Resolves each stored URL through the repository, keeping history order; URLs with no
     * matching Music are skipped, so the result can be shorter than the stored history.
     */
    private List<Music> loadMusics() {
        ArrayList<Music> musics = new ArrayList<>();
        List<String> storedMusicUrls = historyManager.getHistory();
        for (String url : storedMusicUrls) {
            Music music = musicRepository.findByUrl(url);
            if (music != null) {
                musics.add(music);
            }
        }

        return musics;
    }

    private void refresh() {
        updateHistory();
        updateTheme();
    }

    /**
     * Pushes the theme's primary text color and seek bar color to the screen; it runs on start and
     * again on every theme change.
     */
    private void updateTheme() {
        Theme theme = themeManager.getTheme();

        screen.setIconRes(theme.getPrimaryTextColor());
        screen.setColor(theme.getSeekBarColor());
    }

    /**
     * The number of slots comes from screen.getItemCount(), not from the music count. With 3 slots
     * and 5 musics, all 3 slots show titles and the header reads "5 musics". With 3 slots and 1
     * music, slot 0 shows a title, slots 1 and 2 are hidden, and the header reads "1 music".
     */
    private void updateHistory() {
        screen.setSubtitle("History");
        List<Music> musics = loadMusics();
        int musicCount = musics.size();
        int listSize = screen.getItemCount();

        for(int i = 0; i < listSize; ++i) {
            boolean visible = i < musicCount;
            screen.setItemVisible(i, visible);

            if (visible) {
                Music music = musics.get(i);
                screen.setItemTitle(i, music.getTitle());
            }
        }

        // Only counts above 1 take the plural, so an empty history reads "0 music".
        screen.setHeader(musicCount > 1 ? musicCount + " musics" : musicCount + " music");
    }

    @Override
    public void onStart() {
        historyManager.addListener(historyListener);
        themeManager.addListener(themeListener);
        // The redraw runs after both listeners are registered, so a change that happens between
        // the two steps still triggers a listener callback instead of being missed.
        refresh();
    }

    @Override
    public void onStop() {
        historyManager.removeListener(historyListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onHistoryClick() {
        analyticsEventManager.historyRowClicked();
        mainActivitySectionManager.setSection(MainActivitySection.HISTORY);
    }

    @Override
    public void onShowThumbnails() {
        screen.showThumbnails();
    }

    @Override
    public void onShowEmpty() {
        screen.showEmpty();
    }

    @Override
    public void onClearHistory() {
        historyManager.clear();
    }

    /**
     * Has the same effect as onHistoryClick: one analytics event and a switch to the HISTORY
     * section.
     */
    @Override
    public void onHistoryActionClick() {
        analyticsEventManager.historyRowClicked();
        mainActivitySectionManager.setSection(MainActivitySection.HISTORY);
    }

    private void onThemeChanged() {
        updateTheme();
    }

    private void onHistoryChanged() {
        updateHistory();
    }
}
