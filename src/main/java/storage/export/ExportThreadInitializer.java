/*
 * Creates and starts the export HandlerThread when invoked, so its looper exists before a Handler
 * is built on it; a Lazy invokes it at most once.
 */
package storage.export;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

final class ExportThreadInitializer implements Function0<HandlerThread> {
    public static final ExportThreadInitializer INSTANCE = new ExportThreadInitializer();

    ExportThreadInitializer() {
    }

    @Override
    public HandlerThread invoke() {
        final HandlerThread exportThread = new HandlerThread("storage-export");
        exportThread.start();
        return exportThread;
    }
}
