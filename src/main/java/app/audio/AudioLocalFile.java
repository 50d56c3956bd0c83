/*
 * Immutable record of one local audio track: its ids, content URI, title, artist, album and
 * duration. Equality and hashing use all eight fields, so two instances are equal only when every
 * field matches.
 */
package app.audio;

public final class AudioLocalFile {
    private final long id;
    private final String uri;
    private final String title;
    private final long artistId;
    private final String artist;
    private final long albumId;
    private final String album;

    /**
     * Duration in milliseconds, stored exactly as passed in with no range check.
     */
    private final long durationMs;

    /**
     * Stores the arguments as given without null checks. The uri, title, artist and album values
     * must be non-null, because equals and hashCode call methods on them and would throw
     * NullPointerException otherwise.
     */
    public AudioLocalFile(
            long id,
            String externalStorageContentUri,
            String title,
            long artistId,
            String artist,
            long albumId,
            String album,
            long durationMs
    ) {
        this.id = id;
        this.uri = externalStorageContentUri;
        this.title = title;
        this.artistId = artistId;
        this.artist = artist;
        this.albumId = albumId;
        this.album = album;
        this.durationMs = durationMs;
    }

    public String getArtist() {
        return artist;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioLocalFile that)) return false;
        // Fields are compared in declaration order, and the first mismatch returns false. The ids
        // and duration use ==, while the four strings use equals.
        if (id != that.id) return false;
        if (!uri.equals(that.uri)) return false;
        if (!title.equals(that.title)) return false;
        if (artistId != that.artistId) return false;
        if (!artist.equals(that.artist)) return false;
        if (albumId != that.albumId) return false;
        if (!album.equals(that.album)) return false;
        if (durationMs != that.durationMs) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields that equals compares, multiplying by 31 at each step, so
        // equal objects always produce equal hashes.
        int result = Long.hashCode(id);
        result = 31 * result + uri.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + Long.hashCode(artistId);
        result = 31 * result + artist.hashCode();
        result = 31 * result + Long.hashCode(albumId);
        result = 31 * result + album.hashCode();
        result = 31 * result + Long.hashCode(durationMs);
        return result;
    }

    @Override
    public String toString() {
        // Prints id under the label contentId and uri under externalStorageContentUri, which is
        // the constructor's parameter name, so the labels differ from the field names.
        return "AudioLocalFile(" +
                "contentId=" + id + ", " +
                "externalStorageContentUri=" + uri + ", " +
                "title=" + title + ", artistId=" + artistId + ", artist=" +
                artist + ", albumId=" + albumId + ", album=" + album + ", durationMs=" +
                durationMs + ")";
    }
}
