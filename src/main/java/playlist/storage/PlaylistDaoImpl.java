package playlist.storage;

import android.database.Cursor;

import androidx.room.f0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import p0.f_2;
import p0.g_2;
import p0.l_2;
import p0.m_2;

import r0.b_2;
import r0.c_2;

import t0.n_2;

/**
 * Room DAO for the playlist table. Each playlist's URL list is stored in a single text column as
 * JSON.
 */
public final class PlaylistDaoImpl implements PlaylistDao {

    private final f0_2 __db;
    private final g_2<PlaylistEntity> __insertionAdapter;
    private final f_2<PlaylistEntity> __deletionAdapter;
    private final m_2 __preparedStmtOfDeleteAll;

    private final UrlListJsonConverter urlConverter = new UrlListJsonConverter();

    public PlaylistDaoImpl(f0_2 __db) {
        this.__db = __db;
        // Binds uuid, name and the JSON text of the URLs to placeholders 1 to 3. INSERT OR REPLACE
        // overwrites any row that conflicts on a unique key.
        this.__insertionAdapter = new g_2<PlaylistEntity>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `playlist` (`uuid`,`name`,`urls`) VALUES (?,?,?)";
            }

            @Override
            public void g(n_2 stmt, PlaylistEntity value) {
                if (value.getUuid() == null) {
                    stmt.j0(1);
                } else {
                    stmt.u(1, value.getUuid());
                }
                if (value.getName() == null) {
                    stmt.j0(2);
                } else {
                    stmt.u(2, value.getName());
                }
                // The URLs are written as one JSON array string, which is the reverse of what get
                // decodes.
                final String _tmp = PlaylistDaoImpl.this.urlConverter.serializeUrls(value.getUrls());
                if (_tmp == null) {
                    stmt.j0(3);
                } else {
                    stmt.u(3, _tmp);
                }
            }
        };
        this.__deletionAdapter = new f_2<PlaylistEntity>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `playlist` WHERE `uuid` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM playlist";
                return _query;
            }
        };
    }

    @Override
    public void insertOrReplace(List<PlaylistEntity> playlist) {
        __db.d();
        __db.e();
        // If insertion throws, the call after it in the try block is skipped, while the finally
        // call still runs.
        try {
            __insertionAdapter.h(playlist);
            __db.A();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteAll() {
        __db.d();
        // The statement is obtained before the try block and handed back in finally, after the
        // other cleanup call, even if execution throws.
        final n_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
            _stmt.y();
            __db.A();
        } finally {
            __db.i();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public List<PlaylistEntity> get() {
        // Rows come back sorted by the uuid text in descending order, not by insertion order or by
        // name.
        final String _sql = "SELECT * FROM playlist ORDER BY uuid DESC";
        final l_2 _statement = l_2.c(_sql, 0);
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, before the rows are iterated.
            final int _cursorIndexOfUuid = b_2.e(_cursor, "uuid");
            final int _cursorIndexOfName = b_2.e(_cursor, "name");
            final int _cursorIndexOfUrls = b_2.e(_cursor, "urls");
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
                // Decodes the JSON column. Malformed text yields an empty or shortened list rather
                // than an error.
                final List<String> _tmpUrlList = this.urlConverter.deserializeUrls(_tmpUrls);
                _item = new PlaylistEntity(_tmpUuid, _tmpName, _tmpUrlList);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the statement are released even when reading a row throws.
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * No type converters are declared, because URL lists are converted by hand above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
