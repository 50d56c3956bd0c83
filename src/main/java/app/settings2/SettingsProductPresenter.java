/*
 * Keeps a SettingsProductRowScreen in step with purchase state from FullVersionManager and with
 * colours from ThemeManager. onStart registers listeners on both managers and then refreshes
 * everything. After that, each listener re-applies only its own part. onStop removes both
 * listeners, so start and stop are expected in pairs. openPurchase logs an analytics event and
 * passes the Activity to the FullVersionManager to start the purchase.
 */
package app.settings2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zalnelia.android.apps.music.R;

import app.analytics2.AnalyticsEventManager;

import theme.Theme;
import theme.ThemeManager;

import fullversion.FullVersionManager;

import strings.StringManager;

/**
 * The Product presenter owns product/subscription UI behavior.
 */
public final class SettingsProductPresenter
        implements SettingsProductUserAction {

    @NonNull
    private final SettingsProductRowScreen screen;

    @NonNull
    private final AnalyticsEventManager analyticsEventManager;

    @NonNull
    private final FullVersionManager fullVersionManager;

    @NonNull
    private final StringManager stringManager;

    @NonNull
    private final ThemeManager themeManager;

    /**
     * Created once in the constructor, so that onStop removes the exact instance onStart added.
     */
    @NonNull
    private final FullVersionManager.FullVersionListener fullVersionListener;

    /**
     * Kept for the same reason as the full version listener: onStop must remove the same instance.
     */
    @NonNull
    private final ThemeManager.ThemeListener themeListener;

    public SettingsProductPresenter(
            @NonNull final SettingsProductRowScreen screen,
            @NonNull final AnalyticsEventManager analyticsEventManager,
            @NonNull final FullVersionManager fullVersionManager,
            @NonNull final StringManager stringManager,
            @NonNull final ThemeManager themeManager
    ) {
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.fullVersionManager = fullVersionManager;
        this.stringManager = stringManager;
        this.themeManager = themeManager;
        this.fullVersionListener = createFullVersionListener();
        this.themeListener = createThemeListener();
    }

    @NonNull
    private FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                SettingsProductPresenter.this.applySubscriptionState();
            }
        };
    }

    @NonNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                SettingsProductPresenter.this.applyTheme();
            }
        };
    }

    private void refresh() {
        // refresh re-applies both the subscription state and the theme, whereas each listener
        // updates only one of them.
        applySubscriptionState();
        applyTheme();
    }

    private void applySubscriptionState() {
        // Row visibility follows isShopAvailable, not whether the user is subscribed.
        final boolean fullVersion = fullVersionManager.isShopAvailable();
        screen.setSubscriptionRowVisible(fullVersion);

        final String titleText;
        // The subscription status only decides which subtitle string resource is shown.
        if (fullVersionManager.isSubscribed()) {
            titleText = stringManager.getString(R.string.settings_product_row_view_subscription_row_subtitle_subscribed);
        } else {
            titleText = stringManager.getString(R.string.settings_product_row_view_subscription_row_subtitle_not_subscribed);
        }
        screen.setSubtitle(titleText);
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        // The icon tint and body text share the primary text colour, while the title takes the
        // seek bar colour.
        screen.setIconTint(theme.getPrimaryTextColor());
        screen.setCardColor(theme.getCardBackgroundColor());
        screen.setTitleColor(theme.getSeekBarColor());
        screen.setTextColor(theme.getPrimaryTextColor());
    }

    @Override
    public void onStart() {
        // Both listeners are added before refresh, so any change from this point is reflected.
        fullVersionManager.addListener(fullVersionListener);
        themeManager.addListener(themeListener);
        refresh();
    }

    @Override
    public void onStop() {
        fullVersionManager.removeListener(fullVersionListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void openPurchase(@NonNull final Activity activity) {
        analyticsEventManager.settingsProductSubscriptionClicked();
        // The Activity is passed unchanged to the purchase flow after the analytics event is
        // logged.
        fullVersionManager.purchaseFullVersion(activity);
    }
}
