package crash;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import deferred.AnalyticsProvider;
import deferred.Deferred;
import session.SessionData;

/**
 * Holds the native component once it becomes available and forwards calls to it.
 */
public final class NativeCrashHandler implements NativeComponent {
    /**
     * Returned by getSessionFiles until the component arrives; every getter yields null, so
     * callers must handle null files.
     */
    private static final NativeSessionFiles NO_OP = new NullNativeFiles();

    /**
     * Null until whenAvailable fires; the atomic reference lets other threads see the value once
     * it is set.
     */
    private final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>(null);

    private final Deferred<NativeComponent> deferredComponent;

    public NativeCrashHandler(Deferred<NativeComponent> deferredComponent) {
        this.deferredComponent = deferredComponent;
        deferredComponent.whenAvailable(this::onNativeComponentAvailable);
    }

    private void onNativeComponentAvailable(AnalyticsProvider<NativeComponent> handle) {
        Logger.getLogger().debug("Crashlytics native component now available.");
        nativeComponent.set(handle.get());
    }

    @Override
    public NativeSessionFiles getSessionFiles(String sessionId) {
        // Read once into a local so the null check and the call use the same reference.
        final NativeComponent das = nativeComponent.get();
        return das == null ? NO_OP : das.getSessionFiles(sessionId);
    }

    @Override
    public boolean hasNativeComponent() {
        final NativeComponent das = nativeComponent.get();
        // False until the component arrives, even if one is on its way.
        return das != null && das.hasNativeComponent();
    }

    @Override
    public boolean isNativeSession(String sessionId) {
        final NativeComponent das = nativeComponent.get();
        return das != null && das.isNativeSession(sessionId);
    }

    /**
     * The query methods answer at once with defaults, but this call is not dropped: it is queued
     * through whenAvailable and runs against the component once it exists.
     */
    @Override
    public void openSession(
            String sessionId, String generator, long startedAtSeconds, SessionData context) {
        Logger.getLogger().info("Deferring native open session: " + sessionId);
        deferredComponent.whenAvailable(
                (handle) -> {
                    openSessionOnNative(
                            sessionId, generator, startedAtSeconds, context, handle);
                });
    }

    private static void openSessionOnNative(
            String sessionId,
            String generator,
            long startedAtSeconds,
            SessionData context,
            AnalyticsProvider<NativeComponent> handle) {
        handle.get().openSession(sessionId, generator, startedAtSeconds, context);
    }

    // Used when no native component is available; every file is null
    private static final class NullNativeFiles implements NativeSessionFiles {
        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getOsFile() {
            return null;
        }
    }
}
