/*
 * Supplies FirebaseCrashlytics.getInstance() as a Kotlin zero-argument function, so
 * ErrorCallbackImpl can hand the shared INSTANCE to a lazy initializer; super(0) declares that
 * arity to Kotlin's Lambda base.
 */
package app.crashreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Lambda;

final class CrashlyticsInstanceProvider
    extends Lambda<FirebaseCrashlytics>
    implements Function0<FirebaseCrashlytics>
{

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
