// Stand-in for Firebase's trace helper (com.google.firebase.tracing.FirebaseTrace): sections go to
// android.os.Trace as in the real class.
package com.google.firebase.tracing;

import android.os.Trace;

public final class FirebaseTrace {

    private FirebaseTrace() {
    }

    public static void pushTrace(String name) {
        Trace.beginSection(name);
    }

    public static void popTrace() {
        Trace.endSection();
    }
}
