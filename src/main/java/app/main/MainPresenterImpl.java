/*
 * Keeps the main screen's settings list in step with the section chosen in SectionNavigator. In
 * SETTINGS it builds the settings items, some of them gated on product and full-version checks,
 * and shows them; in any other section it shows an empty list. The settings-selected flag is
 * pushed on each section change. start registers the listener and renders once, and stop
 * unregisters it. Foreground and background switch the playlists view between refreshed items and
 * a placeholder.
 */
package app.main;

import java.util.ArrayList;
import java.util.List;

import app.export.ExportItem;
import app.main2.PlaylistsView;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;

import fullversion.FullVersionManager;

import music.settings.about.AboutItem;
import app.settings4.ModelItem;
import app.settings2.SettingsProductItem;
import app.storage.StorageItem;
import app.ui.premium.PremiumCardModel;
import music.settings.theme.ThemeItem;
import app.home3.HomeItem;

import soundsettings.SoundSettingsItem;

import product.YoutubeProductManager;

public final class MainPresenterImpl implements MainPresenter {

    private final MainView screen;
    private final PlaylistsView mainActivityManager;
    private final SectionNavigator mainActivitySectionManager;
    private final FullVersionManager fullVersionManager;
    private final YoutubeProductManager youtubeProductManager;
    private final SectionNavigator.SectionListener sectionListener;

    public MainPresenterImpl(MainView screen, PlaylistsView mainActivityManager, SectionNavigator mainActivitySectionManager, FullVersionManager fullVersionManager, YoutubeProductManager youtubeProductManager) {
        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.fullVersionManager = fullVersionManager;
        this.youtubeProductManager = youtubeProductManager;
        this.sectionListener = createSectionListener();
    }

    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {
            @Override
            public void onSameSectionSelected() {
                // Reselecting settings marks the section list active again.
                if (isSettingsMode()) {
                    screen.setSectionsActive(true);
                }
            }

            @Override
            public void onSectionChanged() {
                pushSections();
                pushSettingsMode();

                // Entering settings shows the list but marks it inactive until settings is
                // selected a second time.
                if (isSettingsMode()) {
                    screen.setSectionsActive(false);
                }
            }
        };
    }

    /**
     * Items are passed to showItems in this order. With both checks on, the list has nine items:
     * theme, premium, sound, storage, export, model, home, product and about. With both off, six
     * remain.
     */
    private List<Object> buildSections() {
        final ArrayList<Object> list = new ArrayList<>();

        list.add(new ThemeItem());

        list.add(new PremiumCardModel());
        list.add(new SoundSettingsItem());
        if (youtubeProductManager.isEnabled()) {
            list.add(new StorageItem());
        }
        list.add(new ExportItem());
        list.add(new ModelItem());
        if (youtubeProductManager.isEnabled()) {
            list.add(new HomeItem());
        }
        if (fullVersionManager.isFullVersion()) {
            list.add(new SettingsProductItem());
        }
        list.add(new AboutItem());
        return list;
    }

    private boolean isSettingsMode() {
        return mainActivitySectionManager.getSection() == MainActivitySection.SETTINGS;
    }

    private void pushSections() {
        final List<Object> list;
        if (isSettingsMode()) {
            list = buildSections();
        } else {
            // Outside settings, an empty list is pushed instead.
            list = new ArrayList<>();
        }
        screen.showItems(list);
    }

    private void refresh() {
        pushSections();
        pushSettingsMode();
    }

    private void pushSettingsMode() {
        final boolean isSettings = isSettingsMode();
        screen.setSettingsSelected(isSettings);
    }

    @Override
    public void start() {
        mainActivitySectionManager.addListener(sectionListener);
        // The initial render matches the current section before any change event arrives.
        refresh();
    }

    @Override
    public void stop() {
        mainActivitySectionManager.removeListener(sectionListener);
    }

    @Override
    public void onForeground() {
        mainActivityManager.refreshItems();
    }

    @Override
    public void onBackground() {
        mainActivityManager.showPlaceholder();
    }
}
