/*
 * Declares the Room database for music entries and exposes its DAO.
 */
package com.zalnelia.android.apps.music.music_repository;

import androidx.room.RoomDatabase;
import music.database.MusicDao;

public abstract class MusicDatabase extends RoomDatabase {

    public abstract MusicDao musicDao();
}
