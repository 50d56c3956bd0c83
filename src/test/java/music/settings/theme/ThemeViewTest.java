/*
 * Checks the settings theme row by hosting a ThemeView alone in a plain activity after a container
 * reset. The title shows the current theme, System on a fresh start. Tapping the header shows the
 * choice panel, and tapping Dark hides the panel and changes the title.
 */
package music.settings.theme;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;

import app.playlist3.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class ThemeViewTest {
    /** The row names the chosen theme; a tap opens the choices and picking one closes them. */
    @Test
    public void rowOpensTheChoicesAndShowsThePickedTheme() {
        FreshStart.container();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeView row = new ThemeView(activity, null);
        activity.setContentView(row);
        // Runs posted work so the row has read the stored theme before the first asserts.
        ShadowLooper.idleMainLooper();
        TextView title = row.findViewById(R.id.settings_theme_row_view_title);
        View choices = row.findViewById(R.id.settings_theme_row_view_selection);
        assertEquals("System", title.getText().toString());
        assertEquals(View.GONE, choices.getVisibility());

        row.findViewById(R.id.settings_theme_row_view_header).performClick();
        assertEquals(View.VISIBLE, choices.getVisibility());
        row.findViewById(R.id.settings_theme_row_selection_view_dark).performClick();
        assertEquals(View.GONE, choices.getVisibility());
        assertEquals("Dark", title.getText().toString());
    }
}
