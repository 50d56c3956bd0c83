package app.crashreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import functions.Provider;
import org.jetbrains.annotations.NotNull;
import runtime.Lambda;

final class CrashlyticsInstanceProvider
    extends Lambda<FirebaseCrashlytics>
    implements Provider<FirebaseCrashlytics>
{

    /**
     * Shared stateless provider; invoke always asks Firebase for its instance.
     */
    public static final CrashlyticsInstanceProvider INSTANCE = new CrashlyticsInstanceProvider();

    CrashlyticsInstanceProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final FirebaseCrashlytics invoke() {
        return FirebaseCrashlytics.getInstance();
    }
}
