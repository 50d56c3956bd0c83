/*
 * Checks the settings export row end to end on a real main screen: with one downloaded file on
 * disk, switching export on prepares an archive, Save copies it and reports a target under
 * /Movies, and switching export off deletes the archive. The test polls StorageExport's preparing,
 * exporting and file flags through FreshStart.await, because each step finishes asynchronously.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.main_activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.factory.ServiceLocator;
import app.main.MainSections;
import app.main.MainSectionsView;
import app.playlist3.FreshStart;
import storage.export.StorageExport;

@RunWith(RobolectricTestRunner.class)
public class ExportRowTest {
    /**
     * The settings' export row prepares the archive of the downloads, copies it to Movies with the
     * copy progress on its label, and once switched off (archive deleted) offers neither Save nor
     * Reset.
     */
    @Test
    public void savesTheArchiveToMoviesThenSwitchedOffOffersNoSave() throws Exception {
        FreshStart.app();
        // A three-byte file at the path the download manager gives for this id, so the archive has
        // one download to hold; mkdirs creates the directory if it is missing.
        File song = ServiceLocator.accessor.getDownloadManager().getFile("J1OsKJW51HY");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), new byte[] {1, 2, 3});
        // Granted before the screen is built, so the screen starts with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FreshStart.idle();
        FreshStart.tab(activity, R.string.main_activity_start_bar_row_view_settings);
        // The settings list is a MainSectionsView placed beside the main recycler view, so it is
        // searched for among that view's parent's children.
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.main_activity_recycler_view).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof MainSectionsView) {
                List<?> rows = ((MainSections) ((MainSectionsView) frame.getChildAt(i)).getAdapter()).getItems();
                for (int row = 0; row < rows.size(); row++) {
                    // Scrolls to the export row so that its views are bound and the findViewById
                    // calls below can reach them.
                    if (rows.get(row) instanceof ExportItem) {
                        ((MainSectionsView) frame.getChildAt(i)).scrollToPosition(row);
                    }
                }
            }
        }
        FreshStart.idle();
        View exportSwitch = activity.findViewById(R.id.settings_export_row_view_switch);
        View save = activity.findViewById(R.id.settings_export_row_view_save);
        View reset = activity.findViewById(R.id.settings_export_row_view_reset);
        StorageExport export = ServiceLocator.accessor.getStorageExport();

        exportSwitch.performClick();
        // Waits until preparation has stopped and an archive exists; only then is Save expected to
        // be enabled.
        FreshStart.await(() -> !export.isPreparing() && export.hasFile());
        assertTrue(save.isEnabled());
        save.performClick();
        // Only the prefix is checked, since the target's file name continues after
        // music_exported_videos_.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File copying to /Movies/music_exported_videos_"));
        FreshStart.await(() -> !export.isExporting());
        // Once the copy has ended, the progress label reads 0%.
        assertEquals("0%", ((TextView) activity.findViewById(R.id.settings_export_row_view_video_progress)).getText().toString());

        // The second tap switches export off and deletes the archive; with no file, Save and Reset
        // are both disabled.
        exportSwitch.performClick();
        FreshStart.idle();
        assertFalse(export.hasFile());
        assertFalse(save.isEnabled());
        assertFalse(reset.isEnabled());
    }

}
