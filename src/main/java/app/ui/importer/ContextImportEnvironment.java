/*
 * Gives the import engine the Android resources it needs, taken from a Context. Background tasks
 * go to the factory's shared import handler thread, picked files are read through the
 * ContentResolver, and the import directory sits under the app's private files dir.
 */
package app.ui.importer;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.InputStream;

public final class ContextImportEnvironment implements StorageImporter.ImportEnvironment {

    final StorageImportFactory factory;
    final Context context;

    ContextImportEnvironment(Context context, StorageImportFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    @Override
    public void runInBackground(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // The handler and its thread are created lazily on the first post; after that, every
        // environment built by the same factory posts to that one thread.
        StorageImportFactory.getHandler(factory).post(runnable);
    }

    @Override
    public InputStream openInputStream(Uri uri) {
        try {
            Intrinsics.checkNotNullParameter(uri, "uri");
            // The resolver can throw the checked FileNotFoundException, which rethrow passes on
            // unchanged; a null stream fails the checkNotNull on the next line.
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            Intrinsics.checkNotNull(openInputStream);
            return openInputStream;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public File getImportDirectory() {
        File filesDir = context.getFilesDir();
        // Only builds the path; the folder itself is created later, when the importer calls mkdirs
        // on a child folder inside it.
        return new File(filesDir, "import");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is what propagates; the
        // declared RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
