/*
 * create returns a new HandlerScheduler wrapping a Handler bound to the main Looper, so work it
 * posts runs on the main thread.
 */
package thread.handler;

import android.os.Handler;
import android.os.Looper;

import app.scheduler.HandlerScheduler;

public final class HandlerFactory {

    public HandlerFactory() {
        super();
    }

    public Scheduler create() {
        return new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
