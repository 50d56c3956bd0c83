/*
 * Builds a MainSectionsView on its own inside a plain Activity and checks that it stays hidden
 * until the section navigator selects SETTINGS, then lists the settings rows from the theme row at
 * the top to the about row with its version at the end.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;
import app.navigation2.MainActivitySection;
import music.settings.theme.ThemeItem;

@RunWith(RobolectricTestRunner.class)
public class MainSectionsViewTest {
    @Test
    public void settingsSectionShowsTheSettingsRowsAndTheVersion() {
        // Loads the app config into the current container before the view is created.
        ServiceLocator.accessor.getAppConfig().fetch();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainSectionsView view = new MainSectionsView(activity, null);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        // No section has been selected yet, so the view is hidden.
        assertEquals(View.GONE, view.getVisibility());

        ServiceLocator.accessor.getSectionNavigator().setSection(MainActivitySection.SETTINGS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(((MainSections) view.getAdapter()).getItems().get(0) instanceof ThemeItem);

        // The about row is the last item; scrolling there binds it so its version text can be
        // found.
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        assertEquals("Version 1.0", ((TextView) view.findViewById(R.id.settings_about_row_view_version)).getText().toString());
    }
}
