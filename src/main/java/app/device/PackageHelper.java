/*
 * Wraps a Context to answer package and permission questions: permission checks, application and
 * package info lookups, whether the calling process is an Instant App, and whether a package
 * belongs to a uid. Each method reads only the Context given at construction; no other state is
 * kept.
 */
package app.device;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {

    protected final Context context;

    public PackageHelper(final Context context) {
        this.context = context;
    }

    public int checkPermission(final String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public ApplicationInfo getAppInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     *         False if the caller is not an Instant App
     *         True if the caller is an Instant App
     */
    public boolean isCallerInstantApp() {
        // When the caller's uid equals this process's uid, the call comes from this app itself, so
        // the cached local check is used instead of a package manager lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp(context);
        }
        // Below Android O there is no per-package Instant App query on this path, so other callers
        // are reported as not Instant Apps, as is a uid with no known name.
        if (PlatformVersion.isAtLeastO()) {
            final String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }

    @TargetApi(19)
    public final boolean isPackageOfUid(final int uid, final String packageName) {
        // From KitKat on, checkPackage throws SecurityException when the package does not belong
        // to the uid, and that exception is turned into false.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (final SecurityException e) {
                return false;
            }
        }
        // Older releases fall back to scanning the packages assigned to the uid; a null package
        // name or no packages for the uid gives false.
        final String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
        if (packageName == null || packagesForUid == null) {
            return false;
        }
        for (int i = 0; i < packagesForUid.length; i++) {
            if (packageName.equals(packagesForUid[i])) {
                return true;
            }
        }
        return false;
    }

}
