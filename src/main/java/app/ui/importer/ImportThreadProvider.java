/*
 * Zero-argument Kotlin function object that the import factory hands to lazy() to build its
 * background thread on first use.
 */
package app.ui.importer;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ImportThreadProvider extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final ImportThreadProvider INSTANCE = new ImportThreadProvider();

    ImportThreadProvider() {
        super(0);
    }

    @Override
    public final HandlerThread invoke() {
        HandlerThread thread = new HandlerThread("storage-import");
        // The thread is started before it is returned, so a later getLooper call gets a live
        // looper instead of null.
        thread.start();
        return thread;
    }
}
