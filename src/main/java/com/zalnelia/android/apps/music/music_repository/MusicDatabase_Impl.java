/*
 * Implements the Room database for a single `music` table keyed by url. The open helper creates,
 * drops, validates and migrates that table, the invalidation tracker watches it, and musicDao
 * hands out one shared MusicDaoImpl. createOpenHelper wraps a RoomOpenHelper delegate in the
 * SupportSQLiteOpenHelper that the configured factory builds. The delegate's lifecycle calls are
 * passed on to the RoomDatabase.Callback list in mCallbacks. clearAllTables empties the table
 * through the same open helper.
 */
package com.zalnelia.android.apps.music.music_repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import music.database.MusicDao;
import music.database.MusicDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class MusicDatabase_Impl extends MusicDatabase {
  /**
   * Written once under the lock in musicDao; volatile so a thread that reads it without the lock
   * sees a fully built DAO.
   */
  private volatile MusicDao daoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the two hash strings passed after the delegate let RoomOpenHelper check
    // that the database file matches this schema.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column set must match onValidateSchema exactly, or validation fails when the
        // database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration_ms` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper below, so a later open
        // finds a match; the fixed id keeps INSERT OR REPLACE to a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88886dae8e2f695ee3b42058f31d96e6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `music`");
        // After the table is dropped, each registered callback is told of the destructive
        // migration; a null list means no callbacks were registered.
        if (MusicDatabase_Impl.this.mCallbacks != null) {
          int count = MusicDatabase_Impl.this.mCallbacks.size();

          for(int i = 0; i < count; ++i) {
            ((RoomDatabase.Callback)MusicDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
          }
        }

      }

      protected void onCreate(SupportSQLiteDatabase db) {
        if (MusicDatabase_Impl.this.mCallbacks != null) {
          int count = MusicDatabase_Impl.this.mCallbacks.size();

          for(int i = 0; i < count; ++i) {
            ((RoomDatabase.Callback)MusicDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
          }
        }

      }

      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before any callback runs, so a callback
        // that queries or observes already has a working database.
        MusicDatabase_Impl.this.mDatabase = db;
        MusicDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (MusicDatabase_Impl.this.mCallbacks != null) {
          int count = MusicDatabase_Impl.this.mCallbacks.size();

          for(int i = 0; i < count; ++i) {
            ((RoomDatabase.Callback)MusicDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
          }
        }

      }

      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap columns = new HashMap(5);
        // Arguments are name, type, not-null, primary-key position and default; url has position 1
        // and is the only key, while 0 marks the other columns as outside the key.
        columns.put("url", new TableInfo.Column("url", "TEXT", true, 1, (String)null, 1));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
        columns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, (String)null, 1));
        columns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, (String)null, 1));
        columns.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, (String)null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("music", columns, foreignKeys, indices);
        TableInfo existing = TableInfo.read(db, "music");
        // Any difference in columns, foreign keys or indices between the expected table and what
        // TableInfo.read found gives a failed result that carries both descriptions.
        if (!expected.equals(existing)) {
          return new RoomOpenHelper.ValidationResult(false, "music(com.zalnelia.android.apps.music.music_repository.MusicEntity).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
        } else {
          return new RoomOpenHelper.ValidationResult(true, (String)null);
        }
      }
    }, "88886dae8e2f695ee3b42058f31d96e6", "ea56cf357d1723c5e29d8520047fa1ff");
    // The database file name and the RoomOpenHelper callback come from the configuration, and the
    // configured factory picks the concrete helper.
    SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap shadowTablesMap = new HashMap(0);
    HashMap viewTables = new HashMap(0);
    // Only `music` is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"music"});
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any write starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `music`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end first because the checkpoint and VACUUM run outside it; VACUUM is
      // skipped while an outer transaction is still open, since SQLite rejects VACUUM inside a
      // transaction.
      super.endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> spec = new HashSet<>();
    return spec;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> daoDependenciesMap = new HashMap<>();
    // Lists the type converters that MusicDaoImpl needs, keyed by the DAO interface.
    daoDependenciesMap.put(MusicDao.class, MusicDaoImpl.getRequiredConverters());
    return daoDependenciesMap;
  }

  @Override
  public MusicDao musicDao() {
    // Fast path without locking; the second check inside the lock stops two threads from both
    // creating a DAO.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new MusicDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
