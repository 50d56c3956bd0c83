// Stand-in for Firebase's app entry point (com.google.firebase.FirebaseApp), which no registry here serves.
// It holds only the default app: initializeApp creates it once and returns it on later calls.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    /**
     * The context is ignored and an app is always made, so this never returns null, unlike the
     * real initializeApp, which returns null when no options can be read from resources.
     */
    public static synchronized FirebaseApp initializeApp(final Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
