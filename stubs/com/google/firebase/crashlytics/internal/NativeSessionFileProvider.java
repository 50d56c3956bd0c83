// Stand-in for Crashlytics' native session file provider (com.google.firebase.crashlytics.internal.NativeSessionFileProvider).
package com.google.firebase.crashlytics.internal;

import java.io.File;

public interface NativeSessionFileProvider {

    File getMinidumpFile();

    File getMetadataFile();

    File getSessionFile();

    File getAppFile();

    File getDeviceFile();

    File getOsFile();
}
