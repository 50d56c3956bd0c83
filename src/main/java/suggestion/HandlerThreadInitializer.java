/*
 * Creates and starts a HandlerThread named "suggestion", so its looper can back a Handler.
 * INSTANCE is shared, but each invoke starts a new thread.
 */
package suggestion;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HandlerThreadInitializer extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final HandlerThreadInitializer INSTANCE = new HandlerThreadInitializer();

    HandlerThreadInitializer() {
        super(0);
    }

    @Override
    public final HandlerThread invoke() {
        HandlerThread handlerThread = new HandlerThread("suggestion");
        // HandlerThread.getLooper returns null until the thread is started, so start runs before
        // the thread is returned.
        handlerThread.start();
        return handlerThread;
    }
}
