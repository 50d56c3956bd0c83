/*
 * Forwards Crashlytics native-crash queries to a component that may arrive only after
 * construction. The constructor registers onNativeComponentAvailable with the Deferred, and that
 * callback stores the delivered component in an AtomicReference. Until then the query methods
 * answer as if there were no native data, returning false or the null-file provider.
 * prepareNativeSession is not dropped while the component is absent: it registers its own
 * whenAvailable callback, so the session is opened once the Deferred delivers the component.
 */
package crash;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Holds the native component once it becomes available and forwards calls to it.
 */
public final class NativeCrashHandler implements CrashlyticsNativeComponent {
    /**
     * Returned by getSessionFileProvider until the component arrives; every getter yields null, so
     * callers must handle null files.
     */
    private static final NativeSessionFileProvider NO_OP = new NullNativeFiles();

    /**
     * Stays null until the Deferred delivers. AtomicReference makes the callback's write visible
     * to threads reading the getters without any locking.
     */
    private final AtomicReference<CrashlyticsNativeComponent> nativeComponent = new AtomicReference<>(null);

    /**
     * Kept so prepareNativeSession can register further callbacks on the same Deferred.
     */
    private final Deferred<CrashlyticsNativeComponent> deferredComponent;

    public NativeCrashHandler(Deferred<CrashlyticsNativeComponent> deferredComponent) {
        this.deferredComponent = deferredComponent;
        // Registering here captures the component as soon as it exists. If it never arrives, the
        // getters keep their fallback answers.
        deferredComponent.whenAvailable(this::onNativeComponentAvailable);
    }

    private void onNativeComponentAvailable(Provider<CrashlyticsNativeComponent> handle) {
        Logger.getLogger().d("Crashlytics native component now available.");
        nativeComponent.set(handle.get());
    }

    @Override
    public NativeSessionFileProvider getSessionFileProvider(String sessionId) {
        // Read once into a local, so the null check and the forwarded call use the same value even
        // if the reference is set in between; the other getters follow the same pattern.
        final CrashlyticsNativeComponent das = nativeComponent.get();
        return das == null ? NO_OP : das.getSessionFileProvider(sessionId);
    }

    @Override
    public boolean hasCrashDataForCurrentSession() {
        final CrashlyticsNativeComponent das = nativeComponent.get();
        return das != null && das.hasCrashDataForCurrentSession();
    }

    @Override
    public boolean hasCrashDataForSession(String sessionId) {
        final CrashlyticsNativeComponent das = nativeComponent.get();
        return das != null && das.hasCrashDataForSession(sessionId);
    }

    @Override
    public void prepareNativeSession(
            String sessionId, String generator, long startedAtSeconds, StaticSessionData context) {
        Logger.getLogger().i("Deferring native open session: " + sessionId);
        // Unlike the getters, this queues the call instead of skipping it. The lambda captures the
        // session arguments now and runs them when the component is delivered.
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
            StaticSessionData context,
            Provider<CrashlyticsNativeComponent> handle) {
        // handle.get() runs inside a whenAvailable callback, so the Deferred has a component to
        // hand over at this point.
        handle.get().prepareNativeSession(sessionId, generator, startedAtSeconds, context);
    }

    // Used when no native component is available; every file is null
    private static final class NullNativeFiles implements NativeSessionFileProvider {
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
