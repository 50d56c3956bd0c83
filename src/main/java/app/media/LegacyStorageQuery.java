/*
 * Storage query for the older external storage layout, holding the path of the Music folder under
 * the external storage root.
 */
package app.media;

import android.os.Environment;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ixrenor.StorageTarget;

/**
 * Query storage usando a API obsoleta do android
 * */
public final class LegacyStorageQuery implements StorageTarget {

    /**
     * Built on the first getValue and cached after that.
     */
    private final Lazy<File> musicDir = LazyKt.lazy(new Function0<File>() {
        @Override
        public File invoke() {
            return createMusicDir();
        }
    });

    private File createMusicDir() {
        File dir = Environment.getExternalStorageDirectory();
        return new File(dir, Environment.DIRECTORY_MUSIC);
    }
}
