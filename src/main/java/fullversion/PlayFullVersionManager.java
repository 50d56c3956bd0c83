package fullversion;

import android.app.Activity;

import java.util.ArrayList;

import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import purchase.PurchaseStore;

import org.jetbrains.annotations.NotNull;

/**
 * Full version over the purchase store (Google Play Billing): it is on while the store reports the
 * full-version SKU of the remote config as owned. Nothing is stored or granted here, so every
 * process asks the billing service again.
 */
public final class PlayFullVersionManager implements FullVersionManager {

    private final PurchaseStore purchaseStore;
    private final AppConfig appConfig;
    private final ArrayList<FullVersionListener> listeners;

    /**
     * The state the listeners were last told, so they hear only of a change.
     */
    private boolean fullVersion;
    private boolean shopAvailable = true;

    public PlayFullVersionManager(@NotNull PurchaseStore purchaseStore, @NotNull AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(purchaseStore, "purchaseStore");
        Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        this.purchaseStore = purchaseStore;
        this.appConfig = appConfig;
        this.listeners = new ArrayList<>();
        purchaseStore.addListener(new PurchaseStore.PurchaseListener() {
            @Override
            public void onPurchasesUpdated() {
                notifyIfChanged();
            }

            @Override
            public void onInitialized() {
                notifyIfChanged();
            }
        });
    }

    /**
     * With no purchases the SKU is not read, so this may be asked before the remote config is in.
     */
    @Override
    public boolean isFullVersion() {
        return !this.purchaseStore.hasNoPurchases()
                && this.purchaseStore.isProductOwned(this.appConfig.getSubscriptionFullVersionSku());
    }

    /**
     * The full version is sold as a subscription only.
     */
    @Override
    public boolean isSubscribed() {
        return isFullVersion();
    }

    @Override
    public boolean isLimitEnabled() {
        // The limits always apply without the full version.
        return true;
    }

    @Override
    public boolean isShopAvailable() {
        return this.purchaseStore.getState() != PurchaseStore.StoreState.INITIALIZED_ERROR_BILLING_UNAVAILABLE;
    }

    /**
     * The store connects and asks for the owned purchases once; later purchases reach it through
     * the billing client's purchases listener.
     */
    @Override
    public void refresh() {
        this.purchaseStore.initialize();
    }

    @Override
    public void purchaseFullVersion(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.purchaseStore.purchase(activity, this.appConfig.getSubscriptionFullVersionSku(), PurchaseStore.ProductType.SUBS, null);
    }

    @Override
    public void bindActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        refresh();
    }

    @Override
    public void addListener(@NotNull FullVersionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(@NotNull FullVersionListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Iterates a copy, so a listener may remove itself while being told.
     */
    private void notifyIfChanged() {
        boolean fullVersion = isFullVersion();
        boolean shopAvailable = isShopAvailable();
        if (fullVersion == this.fullVersion && shopAvailable == this.shopAvailable) {
            return;
        }
        this.fullVersion = fullVersion;
        this.shopAvailable = shopAvailable;
        for (FullVersionListener listener : new ArrayList<>(this.listeners)) {
            listener.onFullVersionChanged();
        }
    }
}
