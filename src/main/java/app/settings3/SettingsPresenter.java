/*
 * Keeps a settings screen in sync with downloads, player state, section navigation, theme, title
 * and the app config. onStart registers seven listeners and then calls refreshAll, and onStop
 * removes the same seven instances. Each listener re-runs only the part that depends on its
 * source: download events update the progress, theme changes reapply every color, player
 * completion and error reapply the muted- and playing-based colors, section changes reapply
 * navigation colors, and config initialization reapplies the country code. A title change
 * refreshes everything. The toggle and section methods change player or navigator state and do not
 * touch the screen themselves.
 */
package app.settings3;

import com.zalnelia.android.apps.music.R;

import java.util.List;

import app.analytics2.AnalyticsEventManager;
import app.audio.api.Player;
import app.context2.ColorManager;
import app.config.AppConfig;
import app.download.DownloadManager;
import app.format.FileSizeFormatter;
import app.main2.PlaylistsView;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import theme.Theme;
import theme.ThemeManager;

public final class SettingsPresenter implements SettingsContract {
    private final SettingsScreen screen;
    private final AnalyticsEventManager analyticsEventManager;
    /**
     * Its muted and playing flags decide the text and toggle colors, and the two toggles change
     * its muted and looping flags.
     */
    private final Player parameters;
    private final ColorManager colorManager;
    private final DownloadManager downloadManager;
    private final FileSizeFormatter fileSizeManager;
    private final PlaylistsView mainActivityManager;
    private final SectionNavigator mainActivitySectionManager;
    private final AppConfig remoteConfigManager;
    private final ThemeManager themeManager;

    /**
     * Each listener is created once, so onStop removes exactly the instance onStart added.
     */
    private final DownloadManager.ProgressListener downloadListener = createDownloadListener();
    private final SectionNavigator.SectionListener sectionListener = createSectionListener();
    private final AppConfig.InitializedListener remoteConfigListener = createRemoteConfigListener();
    private final Player.OnCompletionListener parametersListener = createParametersListener();
    private final Player.OnErrorListener appearanceListener = createAppearanceListener();
    private final PlaylistsView.Refreshable mainActivityListener = createMainActivityListener();
    private final ThemeManager.ThemeListener themeListener = createThemeListener();

    public SettingsPresenter(
            SettingsScreen screen,
            AnalyticsEventManager analyticsEventManager,
            Player parameters,
            ColorManager colorManager,
            DownloadManager downloadManager,
            FileSizeFormatter fileSizeManager,
            PlaylistsView mainActivityManager,
            SectionNavigator mainActivitySectionManager,
            AppConfig remoteConfigManager,
            ThemeManager themeManager
    ) {
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.parameters = parameters;
        this.colorManager = colorManager;
        this.downloadManager = downloadManager;
        this.fileSizeManager = fileSizeManager;
        this.mainActivityManager = mainActivityManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.remoteConfigManager = remoteConfigManager;
        this.themeManager = themeManager;
    }

    private DownloadManager.ProgressListener createDownloadListener() {
        return new DownloadManager.ProgressListener() {
            @Override
            public void onProgress(String youtubeId) {
                updateDownloadState();
            }

            @Override
            public void onComplete(String youtubeId) {
                updateDownloadState();
            }

            @Override
            public void onError(String youtubeId) {
                updateDownloadState();
            }
        };
    }

    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {
            @Override
            public void onSameSectionSelected() {
                // Falls through to the interface's default behavior for a reselected section.
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }

            @Override
            public void onSectionChanged() {
                // Only the navigation colors depend on the section, so only they are reapplied.
                applyNavigationColors(themeManager.getTheme());
            }
        };
    }

    private AppConfig.InitializedListener createRemoteConfigListener() {
        return new AppConfig.InitializedListener() {
            @Override
            public void onInitialized() {
                applyRemoteConfig();
            }
        };
    }

    private Player.OnCompletionListener createParametersListener() {
        return new Player.OnCompletionListener() {
            @Override
            public void onCompletion() {
                applyThemeColors(themeManager.getTheme());
            }
        };
    }

    private Player.OnErrorListener createAppearanceListener() {
        return new Player.OnErrorListener() {
            @Override
            public void onError() {
                applyToggleColors(themeManager.getTheme());
            }
        };
    }

    private PlaylistsView.Refreshable createMainActivityListener() {
        return new PlaylistsView.Refreshable() {
            @Override
            public void onTitleChanged() {
                refreshAll();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                applyTheme();
            }
        };
    }

    /**
     * Reports progress for the first id from getDownloadingIds only. With no downloads, the view
     * is disabled and nothing else is set.
     */
    private void updateDownloadState() {
        List<String> downloaded = downloadManager.getDownloadingIds();
        boolean hasDownloads = !downloaded.isEmpty();
        screen.setDownloadEnabled(hasDownloads);
        if (!hasDownloads) return;

        String value = downloaded.get(0);
        long current = downloadManager.getDownloadedBytes(value);
        long total = downloadManager.getTotalBytes(value);

        // A zero total would make the fraction NaN or infinite, so the view is disabled instead,
        // after it was just enabled above.
        if (total == 0) {
            screen.setDownloadEnabled(false);
            return;
        }

        // For 5,000,000 of 20,000,000 bytes the progress is 0.25, and the size text is formatted
        // from the 5,000,000 downloaded bytes.
        screen.setDownloadProgress(current / (float) total);
        screen.setFileSize(fileSizeManager.formatSize(current, 0));
    }

    /**
     * Sets the three colors that depend only on the theme, then the player- and section-dependent
     * groups; the navigation step reads the theme again rather than reusing the local.
     */
    private void applyTheme() {
        final Theme theme = themeManager.getTheme();

        // Colors
        screen.setAccentColor(theme.getSeekBarColor());
        screen.setBackgroundColor(theme.getBackgroundColor());
        screen.setStrokeColor(theme.getTertiaryTextColor());

        applyThemeColors(theme);
        applyToggleColors(theme);
        applyNavigationColors(themeManager.getTheme());
    }

    private void applyToggleColors(Theme theme) {
        // While the player is playing, both colors become the theme's background color; otherwise
        // both use the secondary text color.
        boolean active = parameters.isPlaying();
        int parameterIconColor = active ? theme.getBackgroundColor() : theme.getSecondaryTextColor();
        int parameterCheckedColor = active ? theme.getBackgroundColor() : theme.getSecondaryTextColor();
        screen.setIconColor(parameterIconColor);
        screen.setCheckedColor(parameterCheckedColor);
    }

    private void applyThemeColors(Theme theme) {
        // The muted flag picks the colors the same way: background color when muted, secondary
        // text color otherwise.
        final boolean active = parameters.isMuted();
        final int textColor = active ? theme.getBackgroundColor() : theme.getSecondaryTextColor();
        final int parameterTextColor = active ? theme.getBackgroundColor() : theme.getSecondaryTextColor();

        // Text
        screen.setTextColor(textColor);
        screen.setSecondaryColor(parameterTextColor);
    }

    private void applyNavigationColors(Theme theme) {
        // When SETTINGS is the current section, the highlight is the accent resource resolved
        // through colorManager and the divider uses the background color; in any other section
        // both use the secondary text color.
        boolean selected = mainActivitySectionManager.getSection() == MainActivitySection.SETTINGS;
        int sectionSelectedColor = selected ? colorManager.transform(R.color.color_accent) : theme.getSecondaryTextColor();
        int sectionUnselectedColor = selected ? theme.getBackgroundColor() : theme.getSecondaryTextColor();
        screen.setHighlightColor(sectionSelectedColor);
        screen.setDividerColor(sectionUnselectedColor);
    }

    private void applyTitle() {
        screen.setTitle(mainActivityManager.getTitle());
    }

    private void applyRemoteConfig() {
        // The version text is filled with the config's country code, and it is re-run when the
        // config reports initialization.
        screen.setVersion(remoteConfigManager.getCountryIso());
    }

    /**
     * Download state first, then every color, then the title and the config text.
     */
    private void refreshAll() {
        updateDownloadState();
        applyTheme();
        applyTitle();
        applyRemoteConfig();
    }

    @Override
    public void onStart() {
        // Listeners are added before refreshAll, so a change that happens right after registration
        // still reaches the screen.
        downloadManager.addProgressListener(downloadListener);
        mainActivityManager.addTopBarLogic(mainActivityListener);
        mainActivitySectionManager.addListener(sectionListener);
        remoteConfigManager.addListener(remoteConfigListener);
        parameters.addOnCompletionListener(parametersListener);
        parameters.addOnErrorListener(appearanceListener);
        themeManager.addListener(themeListener);
        refreshAll();
    }

    @Override
    public void onStop() {
        // Mirrors onStart; the same instances must be removed or the sources keep calling back
        // into this presenter.
        downloadManager.removeProgressListener(downloadListener);
        mainActivityManager.removeTopBarLogic(mainActivityListener);
        mainActivitySectionManager.removeListener(sectionListener);
        remoteConfigManager.removeListener(remoteConfigListener);
        parameters.removeOnCompletionListener(parametersListener);
        parameters.removeOnErrorListener(appearanceListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void toggleOfflineMode() {
        // Only flips the player's muted flag; the colors are not updated here.
        parameters.setMuted(!parameters.isMuted());
    }

    @Override
    public void toggleAutoPlay() {
        parameters.setLooping(!parameters.isPlaying());
    }

    @Override
    public void openDrawer() {
        mainActivityManager.finishView();
    }

    @Override
    public void onToggleSettingsSection() {
        // The click is logged on every call, before the section changes.
        analyticsEventManager.settingsSectionClicked();

        MainActivitySection current = mainActivitySectionManager.getSection();
        // SETTINGS goes to HOME, and any other section goes to SETTINGS; from DOWNLOAD, for
        // example, the target is SETTINGS.
        MainActivitySection targetSection = current == MainActivitySection.SETTINGS
                ? MainActivitySection.HOME
                : MainActivitySection.SETTINGS;
        mainActivitySectionManager.setSection(targetSection);
    }

    @Override
    public void onOpenDownloads() {
        mainActivitySectionManager.setSection(MainActivitySection.DOWNLOAD);
    }

    @Override
    public void onOpenHome() {
        mainActivitySectionManager.setSection(MainActivitySection.HOME);
    }
}
