/*
 * Stores and reads music rows in a Room database through hand-built SQLite statements. insert
 * writes a whole batch inside one transaction using an INSERT OR REPLACE statement, so a
 * conflicting row is overwritten instead of raising an error. get runs one query and maps every
 * cursor row into a MusicEntity, ordered by url descending. The constructor also prepares a
 * delete-by-url adapter and a delete-all statement on the same database.
 */
package music.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MusicDaoImpl implements MusicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MusicEntity> __insertionAdapterOfMusicEntity;

  private final EntityDeletionOrUpdateAdapter<MusicEntity> __deletionAdapterOfMusicEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MusicDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // bind fills the five placeholders by position, so positions 1 to 5 must stay in step with the
    // column list in createQuery.
    this.__insertionAdapterOfMusicEntity = new EntityInsertionAdapter<MusicEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `music` (`url`,`title`,`thumbnail`,`artist`,`duration_ms`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MusicEntity value) {
        // The null branches bind SQL NULL, but MusicEntity's constructor already rejects null
        // strings, so entities built through it always take the bindString path.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnail());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtist());
        }
        // Duration is a primitive long, so it is always bound as a number, never as NULL.
        stmt.bindLong(5, value.getDurationMs());
      }
    };
    // Matches rows by url alone; bind fills the single placeholder from the entity's url.
    this.__deletionAdapterOfMusicEntity = new EntityDeletionOrUpdateAdapter<MusicEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `music` WHERE `url` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MusicEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    // Removes every row of the music table; it has no parameters to bind.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM music";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is a plain string or long that needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<MusicEntity> musics) {
    this.__db.assertNotSuspendingTransaction();
    // One transaction per batch: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row is rolled back, so a list of 3 whose second bind
    // fails leaves the table unchanged.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfMusicEntity.insert(musics);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<MusicEntity> get() {
    // No filter; descending order returns url "b" before url "a".
    final String _sql = "SELECT * FROM music ORDER BY url DESC";
    // Zero arguments; this pooled query is released in the finally block together with the cursor,
    // even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, before the loop; a missing column throws instead of yielding
      // -1.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_ms");
      final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MusicEntity _item;
        final String _tmpUrl;
        // A NULL string column reaches the MusicEntity constructor as null and is rejected by its
        // not-null checks, so such a row makes get throw.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        _item = new MusicEntity(_tmpUrl,_tmpTitle,_tmpThumbnail,_tmpArtist,_tmpDurationMs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
