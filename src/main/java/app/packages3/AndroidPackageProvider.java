/*
 * Answers InstalledPackages queries using the Android PackageManager and the app's own Context.
 * getSourceName reports this app's package name. isInstalled checks one package by asking for its
 * PackageInfo. getPackageNames returns a fixed list of package names that does not depend on what
 * is installed on the device.
 */
package app.packages3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import app.packages2.InstalledPackages;

import java.util.List;

import kotlin.collections.CollectionsKt;

@SuppressWarnings({"deprecation", "RedundantSuppression"})
public final class AndroidPackageProvider implements InstalledPackages {

    @NonNull private final Context context;
    @NonNull private final PackageManager packageManager;

    public AndroidPackageProvider(
            @NonNull final Context context,
            @NonNull final PackageManager packageManager
    ) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @NonNull
    @Override
    public String getSourceName() {
        return context.getPackageName();
    }

    // A successful getPackageInfo counts as installed and NameNotFoundException counts as not
    // installed. The returned info is discarded, and any other exception propagates to the caller.
    @Override
    public boolean isInstalled(@NonNull String applicationPackageName) {
        try {
            // API 33 and later use the PackageInfoFlags overload, asking for activities. Older
            // versions use the int-flags overload with no flags, which is the deprecated call the
            // class-level suppression covers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                        applicationPackageName,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES)
                );
            } else {
                packageManager.getPackageInfo(applicationPackageName, 0);
            }
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @NonNull
    @Override
    public List<String> getPackageNames() {
        // The same literal list is built on every call. No installation check happens here, so
        // names are returned whether or not those packages exist on the device.
        return CollectionsKt.listOf(new String[]{
            "com.example.android.browser"
            , "com.example.android.apps.alarm"
            , "com.example.android.apps.app_locker"
            , "com.example.android.apps.bubble"
            , "com.example.android.apps.calculator"
            , "com.example.android.apps.calendar"
            , "com.example.android.apps.draw"
            , "com.example.android.apps.drive"
            , "com.example.android.apps.files"
            , "com.example.android.apps.flash"
            , "com.example.android.apps.image"
            , "com.example.android.apps.ios.dynamic.island"
            , "com.example.android.apps.launcher"
            , "com.example.android.apps.hub"
            , "com.example.android.apps.music"
            , "com.example.android.apps.notification_history"
            , "com.example.android.apps.pong"
            , "com.example.android.apps.sampler"
            , "com.example.android.apps.screen.recorder"
            , "com.example.android.apps.speedometer"
            , "com.example.android.apps.video"
            , "com.example.android.apps.youtube"
        });
    }
}
