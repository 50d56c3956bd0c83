/*
 * Declares the Room database for playlists and exposes its one playlist DAO.
 */
package com.zalnelia.android.apps.music.playlist_repository;

import androidx.room.RoomDatabase;

import playlist.storage.PlaylistDao;

public abstract class PlaylistDatabase extends RoomDatabase {

    public abstract PlaylistDao playlistDao();
}
