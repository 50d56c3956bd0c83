/*
 * Holds a single static entry point that initializes Firebase with the given context.
 */
package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import kotlin.jvm.internal.Intrinsics;

/**
 * Brings up the default Firebase app before any Firebase service (remote config, crashlytics) is
 * asked for its instance. Safe to call more than once: later calls reuse the app made first.
 */
public final class FirebaseInitializer {

    /**
     * Private so the class is used only through initialize.
     */
    private FirebaseInitializer() {
    }

    public static void initialize(final Context context) {
        // Rejects a null context before Firebase is called.
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseApp.initializeApp(context);
    }
}
