/*
 * Exercises the backup round trip through the settings rows under Robolectric. The export row
 * writes an archive of a song, a favourite, a playlist and a downloaded file; the data is wiped, a
 * fresh container is built, and an importer fed that archive through the external pick screen
 * restores all of it. A second test cancels the pick from the import row and checks the toast and
 * that the button is usable again. The pick helper chains the two screens: the importer's intent
 * opens StorageExternalPickActivity, which starts its own picker and gets back the result given
 * here.
 */
package app.ui.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.storage_external_pick.StorageExternalPickActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.export.ExportItemView;
import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import app.playlist3.PlaylistManager;
import app.settings4.ModelItemView;
import music.Music;
import storage.export.StorageExport;

@RunWith(RobolectricTestRunner.class)
public class StorageImporterTest {
    /**
     * One URL ties the song, the favourite and the playlist entry together, so each can be checked
     * by it after the import.
     */
    private static final String URL = "https://youtu.be/backup";

    /** Hands {@code data} (null: a cancelled pick) to the picker screen that the importer opens. */
    private static void pick(Runnable openPicker, Uri data) {
        openPicker.run();
        // The importer starts the pick screen through the application, so its intent is read from
        // the application's shadow rather than from an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(StorageExternalPickActivity.class, intent).setup().get();
        // The pick screen's own started picker is answered directly: a null uri becomes
        // RESULT_CANCELED, anything else RESULT_OK with that uri as data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(),
                data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(data));
        // The pick screen closes itself once it has a result, for a cancel as well as for a pick.
        assertTrue(screen.isFinishing());
    }

    /**
     * The archive made by the export row, imported after a fresh start, brings back songs,
     * favourites, playlists and downloaded audio.
     */
    @Test
    public void exportThenImportRestoresSongsFavouritesPlaylistsAndDownloads() throws Exception {
        PlaylistManager playlists = FreshStart.playlists();
        ServiceLocator.Accessor app = ServiceLocator.accessor;
        app.getMusicRepository().add(new Music(URL, "Backup", "thumb", "Artist", 1234L));
        app.getFavoriteManager().add(URL);
        String uuid = playlists.createPlaylist("Saved", false).getUuid();
        playlists.addMusic(uuid, URL);
        File audio = app.getDownloadManager().getFile("backup");
        audio.getParentFile().mkdirs();
        // Three bytes, so that a restored length of 3 later shows the file's content came back
        // through the archive.
        Files.write(audio.toPath(), new byte[] {1, 2, 3});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new ExportItemView(activity, null));
        SwitchCompat exportSwitch = activity.findViewById(R.id.settings_export_row_view_switch);
        // Turning the switch on starts the export.
        exportSwitch.performClick();
        StorageExport export = app.getStorageExport();
        // The export is prepared off the main thread; the wait ends only when preparing is over
        // and a file exists.
        FreshStart.await(() -> !export.isPreparing() && export.hasFile());
        assertTrue(exportSwitch.isChecked());
        File archive = File.createTempFile("backup", ".zip");
        // The archive is copied to a temp file before the wipe, so the import reads its own copy
        // from outside the app's files directory.
        Files.copy(new File(app.getContext().getFilesDir(), "export/export.zip").toPath(), archive.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Every piece of backed-up data is removed, so that everything checked later can only have
        // come from the archive.
        app.getMusicRepository().clear();
        app.getFavoriteManager().remove(URL);
        playlists.delete(uuid);
        audio.delete();

        // A second fresh start replaces the container, so the accessor is read again and every
        // manager below comes from the new one.
        playlists = FreshStart.playlists();
        app = ServiceLocator.accessor;
        assertFalse(app.getFavoriteManager().contains(URL));
        // The import row keeps one importer for the process (bound to the first container), so the
        // fresh container's importer is made here as the row makes it.
        ImportController importer = new StorageImportFactory().createImporter();
        // A one-element array, because the listener, an inner class, can only change an
        // effectively final variable through its contents.
        boolean[] finished = {false};
        importer.addListener(new ImportController.ImportListener() {
            public void onProgressChanged() { }
            public void onImportFinished() { finished[0] = true; }
            public void onDataImported() { }
        });
        pick(importer::pickImportFile, Uri.fromFile(archive));
        // Waits until the listener reports the end of the import, then checks that the importer is
        // idle and its progress is complete at 1.
        FreshStart.await(() -> finished[0]);
        assertFalse(importer.isImporting());
        assertEquals(1f, importer.getProgress(), 0f);

        // Finds the song by its URL, since the repository may hold other songs besides it.
        Music song = app.getMusicRepository().getAll().stream().filter(m -> URL.equals(m.getUrl())).findFirst().get();
        assertEquals("Backup", song.getTitle());
        assertEquals(1234L, song.getDuration());
        assertTrue(app.getFavoriteManager().contains(URL));
        assertEquals("Saved", playlists.getPlaylist(uuid).getName());
        assertEquals(Collections.singletonList(URL), playlists.getPlaylist(uuid).getMusicUrls());
        assertEquals(3, app.getDownloadManager().getFile("backup").length());
    }

    /** A cancelled pick from the import row says so and leaves the row ready for another import. */
    @Test
    public void cancelledPickStartsNoImport() {
        FreshStart.playlists();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new ModelItemView(activity, null));
        View importButton = activity.findViewById(R.id.settings_import_row_view_import);
        // A null uri makes the pick a cancelled one.
        pick(importButton::performClick, null);
        // Lets the toast posted by the cancel show before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Failed to pick file", ShadowToast.getTextOfLatestToast());
        // The button is enabled again after the failed pick, so another import can be started.
        assertTrue(importButton.isEnabled());
    }
}
