package app.theme;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectionStoreTest {
    private SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("ThemeSelectionManager", Context.MODE_PRIVATE);
    }

    @Test
    public void choiceIsToldAndKeptAcrossARestart() {
        ThemeManager manager = new SharedPreferencesThemeManager(preferences());
        assertEquals(ThemeSelection.SYSTEM, manager.getThemeSelection());
        int[] told = {0};
        manager.addListener(() -> told[0]++);
        manager.setThemeSelection(ThemeSelection.DARK_RED);
        manager.setThemeSelection(ThemeSelection.DARK_RED);
        assertEquals(1, told[0]);
        assertEquals(ThemeSelection.DARK_RED,
                new SharedPreferencesThemeManager(preferences()).getThemeSelection());
    }
}
