/*
 * Computes a badge number from the full version state, a remote config limit, a pending rating and
 * the installed packages. It tells registered listeners when one of the managers reports a change.
 * The constructor subscribes to all three managers, and each of their callbacks goes through
 * onSourceChanged into notifyListeners. Listeners only learn that something changed and must call
 * getCount again, which recomputes the value from scratch on each call instead of caching it.
 */
package app.counter;

import app.packages2.InstalledPackages;
import rating.RatingManager;
import app.config.AppConfig;
import fullversion.FullVersionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class DefaultBadgeCounter implements BadgeCounter {
    private final FullVersionManager fullVersionManager;
    private final InstalledPackages installedPackages;
    private final RatingManager ratingManager;
    private final AppConfig remoteConfigManager;

    /**
     * Kept in registration order; addListener rejects duplicates by equals, so each listener is
     * called once per change.
     */
    private final ArrayList<BadgeListener> listeners;

    private int baseCount;

    public DefaultBadgeCounter(InstalledPackages installedPackages, FullVersionManager fullVersionManager, RatingManager ratingManager, AppConfig remoteConfigManager) {
        this.installedPackages = installedPackages;
        this.fullVersionManager = fullVersionManager;
        this.ratingManager = ratingManager;
        this.remoteConfigManager = remoteConfigManager;
        this.listeners = new ArrayList<>();

        // Subscribing in the constructor means change callbacks arrive as soon as the counter
        // exists.
        fullVersionManager.addListener(createFullVersionListener());
        ratingManager.addListener(createRatingListener());
        remoteConfigManager.addListener(createRemoteConfigListener());
    }

    private FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                onSourceChanged();
            }
        };
    }

    private RatingManager.RatingListener createRatingListener() {
        return new RatingManager.RatingListener() {
            @Override
            public void onRatingChanged() {
                onSourceChanged();
            }

            @Override
            public void onDismiss() {
            }
        };
    }

    private AppConfig.InitializedListener createRemoteConfigListener() {
        return new AppConfig.InitializedListener() {
            @Override
            public void onInitialized() {
                onSourceChanged();
            }
        };
    }

    private void onSourceChanged() {
        notifyListeners();
    }

    private void notifyListeners() {
        for (BadgeListener listener : this.listeners) {
            listener.onChanged();
        }
    }

    /**
     * Returns -1 for the full version. Otherwise it returns the sum of the download size limit,
     * one if a rating is pending, the distinct installed package names other than the source name,
     * and baseCount. For example, a limit of 2, a pending rating and the names a, b, a, src all
     * installed leave the set {a, b} once src is removed, so 2 + 1 + 2 = 5 plus baseCount.
     */
    @Override
    public long getCount() {
        // Full version
        if (this.fullVersionManager.isFullVersion()) {
            return -1;
        }

        // Download limit
        long count = this.remoteConfigManager.getDownloadSizeLimit();

        // Rating
        if (this.ratingManager.isRatingPending()) {
            count++;
        }

        // Installed apps
        Collection<String> installed = new ArrayList<>();
        for (String packageName : installedPackages.getPackageNames()) {
            if (installedPackages.isInstalled(packageName)) {
                installed.add(packageName);
            }
        }
        // The set drops duplicate names, so a package listed twice counts once.
        Set<String> packages = new HashSet<>(installed);
        packages.remove(this.installedPackages.getSourceName());

        // Exclude the source app itself
        count += packages.size() + baseCount;

        return count;
    }

    @Override
    public void addListener(BadgeListener listener) {
        if (this.listeners.contains(listener)) {
            return;
        }

        this.listeners.add(listener);
    }

    @Override
    public void removeListener(BadgeListener listener) {
        this.listeners.remove(listener);
    }
}
