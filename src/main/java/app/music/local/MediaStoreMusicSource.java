/*
 * Reads every audio row from the external MediaStore collection and turns each into an
 * AudioLocalFile whose url is that row's content URI. getAll queries seven columns, walks the
 * cursor once, and looks up each column by name through two helpers that stop with an exception
 * when a column is missing. A null artist or album becomes an empty string, while a row with a
 * null title is logged and skipped. The cursor is closed before the list is returned, and a null
 * cursor gives an empty list.
 */
package app.music.local;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio;
import android.util.Log;

import androidx.annotation.NonNull;

import app.audio.AudioLocalFile;
import app.audio.AudioLocalFileSource;

import java.util.ArrayList;
import java.util.List;

public final class MediaStoreMusicSource implements AudioLocalFileSource {

    @NonNull private final ContentResolver contentResolver;

    public MediaStoreMusicSource(@NonNull ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * The column index is looked up by name on every call. A negative index means the column is
     * not in the result, so this throws an IllegalStateException naming the column instead of
     * reading at an invalid index.
     */
    private long getColumnLong(@NonNull Cursor cursor, @NonNull String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0) {
            throw new IllegalStateException("columnName:" + columnName + " | columnIndex:" + columnIndex);
        }
        return cursor.getLong(columnIndex);
    }

    /**
     * Same lookup as getColumnLong. getString can return null for a null cell, and each caller
     * decides how to handle that.
     */
    private String getColumnString(@NonNull Cursor cursor, @NonNull String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0) {
            throw new IllegalStateException("columnName:" + columnName + " | columnIndex:" + columnIndex);
        }
        return cursor.getString(columnIndex);
    }

    @NonNull
    @Override
    public List<AudioLocalFile> getAll() {
        final List<AudioLocalFile> list = new ArrayList<>();
        final Uri uri = Audio.Media.EXTERNAL_CONTENT_URI;
        // Every column name read in the loop must appear in this projection, or the helpers throw
        // for that row.
        final String[] projection = new String[]{
                Audio.Media._ID,
                Audio.Media.TITLE,
                Audio.Media.ARTIST_ID,
                Audio.Media.ARTIST,
                Audio.Media.ALBUM_ID,
                Audio.Media.ALBUM,
                Audio.Media.DURATION
        };
        // With no selection, arguments or sort order, all audio rows come back in the provider's
        // default order. query may return null, which is checked before the loop and before
        // closing.
        final Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final long id = getColumnLong(cursor, Audio.Media._ID);
                // Appends the row id to the collection URI, so id 42 gives the external audio URI
                // ending in /42.
                final String url = ContentUris.withAppendedId(Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
                final String title = getColumnString(cursor, Audio.Media.TITLE);
                final long duration = getColumnLong(cursor, Audio.Media.DURATION);
                final long artistId = getColumnLong(cursor, Audio.Media.ARTIST_ID);
                String artist = getColumnString(cursor, Audio.Media.ARTIST);
                // A missing artist, and likewise a missing album below, is stored as an empty
                // string so AudioLocalFile never receives null for these fields.
                if (artist == null) {
                    artist = "";
                }
                final long albumId = getColumnLong(cursor, Audio.Media.ALBUM_ID);
                String album = getColumnString(cursor, Audio.Media.ALBUM);
                if (album == null) {
                    album = "";
                }
                // Title is the only column whose null drops the row: it is logged with its url and
                // left out of the list.
                if (title == null) {
                    Log.e("app/debug", "MusicLocalManagerImpl.get | Fail to get " + url);
                } else {
                    list.add(new AudioLocalFile(id, url, title, artistId, artist, albumId, album, duration));
                }
            }
        }
        // Closed only after the loop has finished, so all rows are read before the cursor is
        // released.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
