/*
 * Checks that playlists, with their creates, renames, track edits and deletes, are stored and read
 * back on a new start, sorted by name. The manager's listener counts saves in a field. save runs
 * one edit and then waits until that count grows, so no edit starts while an earlier write is
 * pending.
 */
package playlist.storage;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.playlist3.FreshStart;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlaylistStorageTest {
    /**
     * Number of listener calls so far, compared before and after each edit.
     */
    private int saved;

    /** Each edit is written to Room on a worker thread; the store tells the main thread after. */
    private void save(Runnable edit) {
        // Captured before the edit, so a notification that fires during run still makes the count
        // exceed it.
        int before = saved;
        edit.run();
        FreshStart.await(() -> saved > before);
    }

    /** Playlists and their edits are kept in Room and come back, sorted by name, on the next start. */
    @Test
    public void playlistsAreKeptAcrossARestart() {
        PlaylistManager manager = FreshStart.playlists();
        manager.addListener(() -> saved++);
        // An array so the lambdas can store the playlists they create.
        Playlist[] made = new Playlist[3];
        save(() -> made[0] = manager.createPlaylist("Rock", false));
        save(() -> made[1] = manager.createPlaylist("Jazz", false));
        save(() -> made[2] = manager.createPlaylist("Gone", false));
        save(() -> manager.addMusics(made[0].getUuid(), Arrays.asList("https://youtu.be/a", "https://youtu.be/b")));
        save(() -> manager.removeMusic(made[0].getUuid(), "https://youtu.be/a"));
        save(() -> manager.renamePlaylist(made[1].getUuid(), "Blues"));
        save(() -> manager.addMusic(made[1].getUuid(), "https://youtu.be/c"));
        save(() -> manager.delete(made[2].getUuid()));

        // A second FreshStart.playlists reads back what was stored: Gone was deleted, leaving 2,
        // and by name Blues (the renamed Jazz) comes before Rock.
        List<Playlist> read = FreshStart.playlists().getAll();
        assertEquals(2, read.size());
        assertEquals("Blues", read.get(0).getName());
        assertEquals(Arrays.asList("https://youtu.be/c"), read.get(0).getMusicUrls());
        assertEquals(made[0].getUuid(), read.get(1).getUuid());
        assertEquals(Arrays.asList("https://youtu.be/b"), read.get(1).getMusicUrls());
    }
}
