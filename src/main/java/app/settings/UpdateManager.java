package app.settings;

/**
 * Tells whether this run is the first one after an install, a reinstall or an upgrade.
 */
public interface UpdateManager {

    /**
     * True when the version code saved by the previous run differs from the installed one, or when
     * none was saved (fresh install, reinstall or cleared data). The answer is fixed for the life of
     * this object.
     */
    boolean hasAppJustUpgradedOrReinstalled();
}
