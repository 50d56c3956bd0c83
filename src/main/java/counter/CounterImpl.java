/*
 * Derives a count from four services and forwards their change events to its own listeners. The
 * constructor hooks one listener into each of the full-version, rating and config services. Each
 * of those callbacks lands in onManagerChanged, which runs notifyListeners. getCount reads the
 * services' current state on every call instead of caching it, so a value read after onChanged
 * reflects the change.
 */
package counter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.packages2.InstalledPackages;
import app.config.AppConfig;
import fullversion.FullVersionManager;
import rating.RatingManager;

public final class CounterImpl implements Counter {
    /**
     * Receivers of onChanged, called by notifyListeners in insertion order.
     */
    private final ArrayList<Counter.CounterListener> listeners;
    private final InstalledPackages mercanManager;
    private final FullVersionManager fullVersionManager;
    private final RatingManager ratingManager;
    private final AppConfig remoteConfigManager;
    /**
     * Added unchanged to the final sum in getCount.
     */
    private int count;

    public CounterImpl(InstalledPackages applicationMercanManager, FullVersionManager fullVersionManager, RatingManager ratingManager, AppConfig remoteConfigManager) {
        Intrinsics.checkNotNullParameter(applicationMercanManager, "applicationMercanManager");
        Intrinsics.checkNotNullParameter(fullVersionManager, "fullVersionManager");
        Intrinsics.checkNotNullParameter(ratingManager, "ratingManager");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        this.mercanManager = applicationMercanManager;
        this.fullVersionManager = fullVersionManager;
        this.ratingManager = ratingManager;
        this.remoteConfigManager = remoteConfigManager;
        this.listeners = new ArrayList<>();
        // Subscribing in the constructor means each instance is hooked into these services from
        // the moment it exists.
        fullVersionManager.addListener(this.createFullVersionListener());
        ratingManager.addListener(this.createRatingListener());
        remoteConfigManager.addListener(this.createRemoteConfigListener());
    }

    public static final void onManagerChanged(CounterImpl counterImpl) {
        counterImpl.notifyListeners();
    }

    private final FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                onManagerChanged(CounterImpl.this);
            }
        };
    }

    private final RatingManager.RatingListener createRatingListener() {
        return new RatingManager.RatingListener() {
            public void onRatingChanged() {
                onManagerChanged(CounterImpl.this);
            }

            // Dismissal sends no notification; only a rating change does.
            public void onDismiss() {
            }
        };
    }

    private final AppConfig.InitializedListener createRemoteConfigListener() {
        return new AppConfig.InitializedListener() {
            @Override
            public void onInitialized() {
                onManagerChanged(CounterImpl.this);
            }
        };
    }

    private final void notifyListeners() {
        for (Counter.CounterListener listener : this.listeners) {
            listener.onChanged();
        }
    }

    public long getCount() {
        // -1 marks the full version and is returned instead of any sum.
        if (this.fullVersionManager.isFullVersion()) {
            return -1L;
        } else {
            // Example: limit 5, rating pending, and package names a, b, a, all installed, with
            // source name b. That gives 5 + 1 + 1 (only a remains, since the duplicate collapses
            // in the set and b is removed), so 7 plus the count field.
            long count = this.remoteConfigManager.getPlaylistSizeLimit();
            if (this.ratingManager.isRatingPending()) {
                count++;
            }

            Collection<String> installed = new ArrayList<>();
            for (String packageName : this.mercanManager.getPackageNames()) {
                if (this.mercanManager.isInstalled(packageName)) {
                    installed.add(packageName);
                }
            }
            // The set drops duplicate names before the source package is removed; the removal does
            // nothing if the source name is not among them.
            HashSet<String> packageNames = new HashSet<>(installed);
            packageNames.remove(this.mercanManager.getSourceName());
            return count + packageNames.size() + this.count;
        }
    }
}
