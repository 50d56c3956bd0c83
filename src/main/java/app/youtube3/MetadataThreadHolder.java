/*
 * Singleton lazy initializer that creates and starts the music-metadata HandlerThread. The thread
 * is started before it is returned because HandlerThread.getLooper needs a running thread to hand
 * out a looper.
 */
package app.youtube3;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MetadataThreadHolder extends Lambda<HandlerThread> implements Function0<HandlerThread> {

  public static final MetadataThreadHolder INSTANCE = new MetadataThreadHolder();

  MetadataThreadHolder() {
    super(0);
  }

  @Override
  public final HandlerThread invoke() {
    HandlerThread thread = new HandlerThread("music-metadata");
    thread.start();
    return thread;
  }
}
