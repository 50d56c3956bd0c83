/*
 * Builds a PlaylistCacheImpl backed by a Room database file named playlist_database.db. The built
 * database is cast to PlaylistDatabase to get its DAO. The cache does its storage work on
 * AsyncTask's shared thread pool and sends listener calls through the locator's scheduler. Each
 * create call opens a new database instance and starts a new load.
 */
package playlist.storage;

import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalnelia.android.apps.music.playlist_repository.PlaylistDatabase;

import app.factory.ServiceLocator;

import java.util.concurrent.Executor;

public final class PlaylistCacheFactory {

    public final PlaylistCache create() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        final RoomDatabase database = Room.databaseBuilder(accessor.getContext(),
                PlaylistDatabase.class,
                "playlist_database.db")
                .build();
        final PlaylistDatabase playlistDatabase = (PlaylistDatabase) database;
        final PlaylistDao playlistDao = playlistDatabase.playlistDao();

        final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        return new PlaylistCacheImpl(
                accessor.getScheduler(),
                playlistDao,
                executor
        );
    }
}
