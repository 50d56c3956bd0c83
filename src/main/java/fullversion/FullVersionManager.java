package fullversion;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Tells whether the user owns the full version (the full-version subscription bought on Google
 * Play) and starts its purchase. The answer comes only from purchases the billing service reports
 * as purchased; nothing else turns the full version on.
 */
public interface FullVersionManager {

    /**
     * True only while the billing service reports the full-version product as purchased.
     */
    boolean isFullVersion();

    /**
     * True while the full-version subscription is reported as purchased.
     */
    boolean isSubscribed();

    /**
     * Whether the download and playlist limits apply to users without the full version.
     */
    boolean isLimitEnabled();

    /**
     * False only once the billing service answered that billing is unavailable on this device, so
     * the subscription cannot be offered.
     */
    boolean isShopAvailable();

    /**
     * Connects to the billing service and asks for the owned purchases, once; listeners hear about
     * a change. Only the billing service's answer grants the full version.
     */
    void refresh();

    /**
     * Starts the Google Play purchase flow of the full version over the given activity.
     */
    void purchaseFullVersion(@NotNull Activity activity);

    /**
     * An activity came up (or was restored) that can host the purchase flow; the purchases are
     * refreshed so the screen shows the current state. The activity is not kept: the purchase
     * flow gets its activity from {@link #purchaseFullVersion(Activity)}.
     */
    void bindActivity(@NotNull Activity activity);

    void addListener(@NotNull FullVersionListener listener);

    void removeListener(@NotNull FullVersionListener listener);

    /**
     * Told when the full-version, subscription or shop state changes.
     */
    interface FullVersionListener {

        void onFullVersionChanged();
    }
}
