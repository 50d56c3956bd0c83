/*
 * Stores PlaylistEntity rows in the playlist table of a Room database, one row per UUID with its
 * name and its URL list held as JSON text. Writes go through an insertion adapter inside one
 * transaction, the wipe uses a pooled shared statement, and reads map cursor rows back into
 * entities through UrlListJsonConverter. The statement objects are built once in the constructor
 * and reused on each call.
 */
package playlist.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaylistDaoImpl implements PlaylistDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<PlaylistEntity> __deletionAdapter;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final UrlListJsonConverter urlConverter = new UrlListJsonConverter();

    public PlaylistDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<PlaylistEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row with an existing uuid overwrite the old one instead of
                // failing, so repeated writes of the same playlist leave one row.
                return "INSERT OR REPLACE INTO `playlist` (`uuid`,`name`,`urls`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // The URL list is stored as a single JSON array string in the third column; for
                // example, a list holding a and b becomes ["a","b"].
                final String _tmp = PlaylistDaoImpl.this.urlConverter.serializeUrls(value.getUrls());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<PlaylistEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `playlist` WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
                // Only the uuid is bound, since the delete matches on that column alone.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM playlist";
                return _query;
            }
        };
    }

    @Override
    public void insertOrReplace(List<PlaylistEntity> playlist) {
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so none of the list
        // is stored.
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(playlist);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken from the shared pool before the transaction and handed back in
        // finally, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<PlaylistEntity> get() {
        // Rows come back sorted by uuid as text, highest first.
        final String _sql = "SELECT * FROM playlist ORDER BY uuid DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so a table missing any of them fails at once with an
            // exception.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
            final List<PlaylistEntity> _result = new ArrayList<PlaylistEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlaylistEntity _item;
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpUrls;
                if (_cursor.isNull(_cursorIndexOfUrls)) {
                    _tmpUrls = null;
                } else {
                    _tmpUrls = _cursor.getString(_cursorIndexOfUrls);
                }
                // Text that is not a JSON array becomes an empty URL list. A NULL column value is
                // passed on as null, and deserializeUrls and the PlaylistEntity constructor both
                // reject null arguments, so such a row ends the read with an exception.
                final List<String> _tmpUrlList = this.urlConverter.deserializeUrls(_tmpUrls);
                _item = new PlaylistEntity(_tmpUuid, _tmpName, _tmpUrlList);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees them whether the loop
            // completes or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No extra type converters are declared; URL conversion is done directly in bind and get.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
