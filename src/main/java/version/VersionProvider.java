/*
 * The single accessor through which callers reach the VersionManager.
 */
package version;

/**
 * Supplies the shared VersionManager (version name, debug flag).
 */
public interface VersionProvider {
    VersionManager getVersionManager();
}
