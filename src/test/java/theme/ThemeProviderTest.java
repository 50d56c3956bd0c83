/*
 * Checks how the stored theme choice maps to a theme. Each choice is set through the store and
 * read back through the reader, and listener calls are counted. A second fresh start shows that
 * the last choice is kept. A second test checks that the system choice follows the night-mode
 * qualifier.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.theme.ThemeSelection;

@RunWith(RobolectricTestRunner.class)
public class ThemeProviderTest {
    /** The theme reader of a fresh start of the app: a new container over the persisted choice. */
    private static ThemeManager start() {
        FreshStart.container();
        return ServiceLocator.accessor.getThemeManager();
    }

    @Test
    public void eachChoiceGivesItsThemeAndIsKeptAcrossARestart() {
        ThemeManager reader = start();
        // Two types share the name ThemeManager here: the unqualified one from this package reads
        // the theme, and the qualified app.theme one stores the choice.
        app.theme.ThemeManager store = ServiceLocator.accessor.getThemeSelectionManager();
        // A one-slot array, so the lambda can count the calls it receives.
        int[] told = {0};
        reader.addListener(() -> told[0]++);
        Class<?>[] expected = {LightTheme.class, DarkTheme.class, NeonDarkTheme.class,
                LightRedTheme.class, DarkRedTheme.class, TrulyDarkTheme.class};
        // Relies on the order of ThemeSelection.values(): choice i must give expected[i], so
        // reordering the enum or this array breaks the test.
        for (int i = 0; i < expected.length; i++) {
            store.setThemeSelection(ThemeSelection.values()[i]);
            assertSame(expected[i], reader.getTheme().getClass());
        }
        // Six choices set and six calls heard: one notification per setThemeSelection.
        assertEquals(expected.length, told[0]);
        // start() builds a new container, and the last choice, index 5, comes back as
        // TrulyDarkTheme.
        assertSame(TrulyDarkTheme.class, start().getTheme().getClass());
    }

    @Test
    public void systemFollowsNightMode() {
        ThemeManager reader = start();
        assertEquals(ThemeSelection.SYSTEM, ServiceLocator.accessor.getThemeSelectionManager().getThemeSelection());
        assertSame(LightTheme.class, reader.getTheme().getClass());
        // With no new choice, the same reader answers DarkTheme once the configuration gains the
        // night qualifier.
        RuntimeEnvironment.setQualifiers("+night");
        assertSame(DarkTheme.class, reader.getTheme().getClass());
        assertEquals(true, reader.getTheme().isDark());
    }
}
