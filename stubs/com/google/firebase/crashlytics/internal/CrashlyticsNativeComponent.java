// Stand-in for Crashlytics' native (NDK) component interface (com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface CrashlyticsNativeComponent {

    boolean hasCrashDataForCurrentSession();

    boolean hasCrashDataForSession(String sessionId);

    void prepareNativeSession(String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData);

    NativeSessionFileProvider getSessionFileProvider(String sessionId);
}
