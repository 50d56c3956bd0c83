/*
 * Reports which Theme the app is using by mapping the current ThemeSelection from
 * app.theme.ThemeManager to one of six theme objects. All six are built once in the constructor
 * and share one ColorManager. The SYSTEM selection is resolved on every getTheme call from a
 * night-mode boolean resource, read through CapabilityChecker. Selection changes are passed on to
 * this class's own listeners, which receive no argument and call getTheme to learn the new theme.
 */
package theme;

import com.zalnelia.android.apps.music.R;

import app.capability.CapabilityChecker;
import app.context2.ColorManager;
import app.theme.ThemeSelection;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;

public final class ThemeProviderImpl implements ThemeManager {

    private final CapabilityChecker booleanManager;
    private final app.theme.ThemeManager themeSelectionManager;

    /**
     * Built eagerly and never replaced, so each selection always maps to the same instance.
     */
    private final Theme lightTheme;
    private final Theme darkTheme;
    private final Theme neonDarkTheme;
    private final Theme darkRedTheme;
    private final Theme lightRedTheme;
    private final Theme trulyDarkTheme;

    private final ArrayList<ThemeListener> listeners;

    public ThemeProviderImpl(
            final CapabilityChecker booleanManager,
            final ColorManager colorManager,
            final app.theme.ThemeManager themeSelectionManager
    ) {
        this.booleanManager = booleanManager;
        this.themeSelectionManager = themeSelectionManager;

        this.lightTheme = new LightTheme(colorManager);
        this.darkTheme = new DarkTheme(colorManager);
        this.neonDarkTheme = new NeonDarkTheme(colorManager);
        this.darkRedTheme = new DarkRedTheme(colorManager);
        this.lightRedTheme = new LightRedTheme(colorManager);
        this.trulyDarkTheme = new TrulyDarkTheme(colorManager);

        this.listeners = new ArrayList<>();

        // Registered in the constructor, so changes are passed on as soon as the object exists.
        this.themeSelectionManager.addListener(createSelectionListener());
    }

    private app.theme.ThemeManager.ThemeListener createSelectionListener() {
        return new app.theme.ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                for (final ThemeListener listener : listeners) {
                    listener.onThemeChanged();
                }
            }
        };
    }

    private boolean isNightMode() {
        return booleanManager.isAvailable(R.bool.theme_bool_night_mode);
    }

    @Override
    public void addListener(final ThemeListener listener) {
        // Duplicate registrations, judged by equals, are ignored.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(final ThemeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Theme getTheme() {
        final ThemeSelection themeSelection = themeSelectionManager.getThemeSelection();
        switch (themeSelection) {
            case LIGHT:
                return lightTheme;
            case DARK:
                return darkTheme;
            case DARK_NEON:
                return neonDarkTheme;
            case DARK_RED:
                return darkRedTheme;
            case LIGHT_RED:
                return lightRedTheme;
            case TRULY_DARK:
                return trulyDarkTheme;
            case SYSTEM:
                // SYSTEM resolves only to the plain dark or plain light theme: when the night-mode
                // flag is true it returns darkTheme, otherwise lightTheme.
                return isNightMode() ? darkTheme : lightTheme;
        }
        // Reached only for a ThemeSelection value that no case above covers; a null selection
        // instead throws NullPointerException at the switch.
        throw new NoWhenBranchMatchedException();
    }
}
