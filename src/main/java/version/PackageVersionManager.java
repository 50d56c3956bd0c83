/*
 * Answers version questions from one PackageInfo fetched lazily. getPackageInfo asks the
 * PackageManager for this app's own entry on the first call and keeps the result. The version
 * name, code and install time are read from it, falling back to empty or zero when it is missing.
 * isDebug instead reads the application flags on every call.
 */
package version;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the version from the PackageInfo of this app; the info is looked up on first use.
 */
public final class PackageVersionManager implements VersionManager {

    private final Context context;
    private PackageInfo packageInfo;
    /**
     * Marks the lookup as done even when it failed, so a missing package is not looked up again.
     */
    private boolean loaded;

    public PackageVersionManager(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private PackageInfo getPackageInfo() {
        if (!this.loaded) {
            this.loaded = true;
            try {
                // Flags 0 asks for the basic fields only, which is all the getters read.
                this.packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                this.packageInfo = null;
            }
        }
        return this.packageInfo;
    }

    @Override
    public boolean isDebug() {
        return (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @NotNull
    @Override
    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    @Override
    public long getVersionCode() {
        PackageInfo info = getPackageInfo();
        // PackageInfoCompat gives the full long version code where the platform has one, and the
        // int versionCode otherwise.
        return info == null ? 0L : PackageInfoCompat.getLongVersionCode(info);
    }

    @Override
    public long getFirstInstallTimestamp() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0L : info.firstInstallTime;
    }
}
