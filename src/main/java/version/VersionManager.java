package version;

import org.jetbrains.annotations.NotNull;

/**
 * The installed app's version, read from the package manager.
 */
public interface VersionManager {

    /**
     * True for a debuggable build.
     */
    boolean isDebug();

    /**
     * The versionName of the installed package; "" if it cannot be read.
     */
    @NotNull
    String getVersionName();

    /**
     * The versionCode of the installed package; 0 if it cannot be read.
     */
    long getVersionCode();

    /**
     * When the package was first installed, in milliseconds since the epoch; 0 if unknown.
     */
    long getFirstInstallTimestamp();
}
