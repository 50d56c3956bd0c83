package fullversion;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Tells whether the user owns the full version (the full-version subscription bought on Google
 * Play) and starts its purchase. The answer comes only from purchases the billing service reports
 * as purchased; nothing else turns the full version on. Several callers use other names for the
 * same members; those are kept as aliases.
 */
public interface FullVersionManager {

    /**
     * True only while the billing service reports a purchased full-version product.
     */
    boolean isFullVersion();

    /**
     * Same as {@link #isFullVersion()}.
     */
    boolean isFullVersionAvailable();

    /**
     * True while a purchased full-version subscription is reported.
     */
    boolean isSubscribed();

    /**
     * Whether the download and playlist limits apply to users without the full version.
     */
    boolean isLimitEnabled();

    /**
     * False only once the billing service answered that billing is unavailable on this device, so
     * a purchase cannot be offered.
     */
    boolean isShopAvailable();

    /**
     * Same as {@link #isShopAvailable()}.
     */
    boolean isSubscriptionAvailable();

    /**
     * Asks the billing service again for the owned purchases; listeners hear about a change.
     */
    void refresh();

    /**
     * Same as {@link #refresh()}.
     */
    void refreshPurchases();

    /**
     * Called after a purchase flow reports success: the purchases are checked again with the
     * billing service. This does not grant the full version by itself.
     */
    void unlock();

    /**
     * Same as {@link #unlock()}.
     */
    void unlockFullVersion();

    /**
     * Starts the Google Play purchase flow of the full version over the given activity.
     */
    void purchase(@NotNull Activity activity);

    /**
     * Same as {@link #purchase(Activity)}.
     */
    void purchaseFullVersion(@NotNull Activity activity);

    /**
     * Same as {@link #purchase(Activity)}.
     */
    void showPurchase(@NotNull Activity activity);

    /**
     * Refreshes the purchases; the activity is where the caller is shown (not needed for the query).
     */
    void attach(@NotNull Activity activity);

    /**
     * Same as {@link #attach(Activity)}.
     */
    void bindActivity(@NotNull Activity activity);

    /**
     * Same as {@link #attach(Activity)}.
     */
    void setActivity(@NotNull Activity activity);

    /**
     * Same as {@link #attach(Activity)}.
     */
    void onStart(@NotNull Activity activity);

    void addListener(@NotNull FullVersionListener listener);

    void removeListener(@NotNull FullVersionListener listener);

    /**
     * Same as {@link #addListener(FullVersionListener)}.
     */
    void registerListener(@NotNull FullVersionListener listener);

    /**
     * Same as {@link #removeListener(FullVersionListener)}.
     */
    void unregisterListener(@NotNull FullVersionListener listener);

    /**
     * Same as {@link #addListener(FullVersionListener)}.
     */
    void registerFullVersionListener(@NotNull FullVersionListener listener);

    /**
     * Same as {@link #removeListener(FullVersionListener)}.
     */
    void unregisterFullVersionListener(@NotNull FullVersionListener listener);

    /**
     * Told when the full-version or shop state changes. Implementations override one of the two
     * names; the manager calls {@link #onFullVersionChanged()}.
     */
    interface FullVersionListener {

        default void onFullVersionChanged() {
            onChanged();
        }

        default void onChanged() {
        }
    }
}
