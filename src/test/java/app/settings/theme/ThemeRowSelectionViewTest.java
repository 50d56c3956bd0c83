/*
 * Checks that the settings theme picker locks its four paid themes until a full-version purchase
 * is owned. Unpaid, every shop marker is visible and tapping a paid theme leaves the selection at
 * SYSTEM, while the free dark and light themes still switch. Once a purchase is seeded and the
 * full-version manager refreshed, the markers are gone and each paid theme becomes the selection.
 * PAID and the test's paidChoices array are matched by index, so both must keep the same order.
 */
package app.settings.theme;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.FullVersionPurchase;
import app.theme.ThemeSelection;

@RunWith(RobolectricTestRunner.class)
public class ThemeRowSelectionViewTest {
    /**
     * Ids of the paid theme buttons, in the same order as paidChoices in the test.
     */
    private static final int[] PAID = {R.id.settings_theme_row_selection_view_dark_neon,
            R.id.settings_theme_row_selection_view_light_red, R.id.settings_theme_row_selection_view_dark_red,
            R.id.settings_theme_row_selection_view_truly_dark};
    /**
     * One shop marker per paid theme; assertShops checks them all alike, so their order does not
     * matter.
     */
    private static final int[] SHOPS = {R.id.settings_theme_row_selection_view_dark_neon_shop,
            R.id.settings_theme_row_selection_view_light_red_shop, R.id.settings_theme_row_selection_view_dark_red_shop,
            R.id.settings_theme_row_selection_view_truly_dark_shop};

    /**
     * Runs after every test, pass or fail, so a seeded purchase never leaks into another test.
     */
    @After
    public void clearPurchases() {
        FullVersionPurchase.clear();
    }

    private static void assertShops(View picker, int visibility) {
        for (int shop : SHOPS) {
            assertEquals(visibility, picker.findViewById(shop).getVisibility());
        }
    }

    @Test
    public void paidChoicesAreLockedUntilTheFullVersionIsOwned() throws Exception {
        FreshStart.container();
        // The config is fetched and the main looper drained before the picker is built, because
        // make later reads the full-version SKU from this config.
        ServiceLocator.accessor.getAppConfig().fetch();
        ShadowLooper.idleMainLooper();
        app.theme.ThemeManager selection = ServiceLocator.accessor.getThemeSelectionManager();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeRowSelectionView picker = new ThemeRowSelectionView(activity, null);
        activity.setContentView(picker);
        // Lets whatever the picker posts on attach run before its shops are checked.
        ShadowLooper.idleMainLooper();

        assertShops(picker, View.VISIBLE);
        for (int paid : PAID) {
            picker.findViewById(paid).performClick();
            ShadowLooper.idleMainLooper();
            // After each locked tap the selection is still SYSTEM, the value this fresh start
            // begins with, so the paid click changed nothing.
            assertEquals(ThemeSelection.SYSTEM, selection.getThemeSelection());
        }
        // The free themes are not gated, so they switch even while the paid ones are locked.
        picker.findViewById(R.id.settings_theme_row_selection_view_dark).performClick();
        assertEquals(ThemeSelection.DARK, selection.getThemeSelection());
        picker.findViewById(R.id.settings_theme_row_selection_view_light).performClick();
        assertEquals(ThemeSelection.LIGHT, selection.getThemeSelection());

        FullVersionPurchase.make();
        // Seeding the purchase alone changes nothing on screen: the manager has to query again,
        // and idling delivers its answer to the picker.
        ServiceLocator.accessor.getFullVersionManager().refresh();
        ShadowLooper.idleMainLooper();
        assertShops(picker, View.GONE);
        ThemeSelection[] paidChoices = {ThemeSelection.DARK_NEON, ThemeSelection.LIGHT_RED,
                ThemeSelection.DARK_RED, ThemeSelection.TRULY_DARK};
        for (int i = 0; i < PAID.length; i++) {
            picker.findViewById(PAID[i]).performClick();
            assertEquals(paidChoices[i], selection.getThemeSelection());
        }
    }
}
