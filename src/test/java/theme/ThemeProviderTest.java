package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.SharedPreferencesThemeManager;
import app.theme.ThemeSelection;
import pe.ResourceFlags;

@RunWith(RobolectricTestRunner.class)
public class ThemeProviderTest {
    /** The reader over the persisted selection store, as after a fresh start of the app. */
    private static ThemeProviderImpl start(app.theme.ThemeManager[] store) {
        Context context = RuntimeEnvironment.getApplication();
        store[0] = new SharedPreferencesThemeManager(
                context.getSharedPreferences("ThemeSelectionManager", Context.MODE_PRIVATE));
        return new ThemeProviderImpl(new ResourceFlags(context), id -> context.getColor(id), store[0]);
    }

    @Test
    public void eachChoiceGivesItsThemeAndIsKeptAcrossARestart() {
        app.theme.ThemeManager[] store = new app.theme.ThemeManager[1];
        ThemeProviderImpl reader = start(store);
        int[] told = {0};
        reader.addListener(() -> told[0]++);
        Class<?>[] expected = {LightTheme.class, DarkTheme.class, NeonDarkTheme.class,
                LightRedTheme.class, DarkRedTheme.class, TrulyDarkTheme.class};
        for (int i = 0; i < expected.length; i++) {
            store[0].setThemeSelection(ThemeSelection.values()[i]);
            assertSame(expected[i], reader.getTheme().getClass());
        }
        assertEquals(expected.length, told[0]);
        assertSame(TrulyDarkTheme.class, start(store).getTheme().getClass());
    }

    @Test
    public void systemFollowsNightMode() {
        app.theme.ThemeManager[] store = new app.theme.ThemeManager[1];
        ThemeProviderImpl reader = start(store);
        assertEquals(ThemeSelection.SYSTEM, store[0].getThemeSelection());
        assertSame(LightTheme.class, reader.getTheme().getClass());
        RuntimeEnvironment.setQualifiers("+night");
        assertSame(DarkTheme.class, reader.getTheme().getClass());
        assertEquals(true, reader.getTheme().isDark());
    }
}
