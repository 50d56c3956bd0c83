/*
 * Drives a paged screen: each resume sets the back, next and finish controls from the current page
 * and applies the theme. While an activity is attached, a purchase listener watches for the
 * full-version SKU named by config; owning it ends onboarding, dismisses the screen and opens
 * main. Theme changes arrive through a listener registered in onResume and removed in onPause,
 * while the purchase listener is added on attach or restore. detachIfAttached runs the release
 * sequence at most once per attach, whereas release runs it every time.
 */
package mainactivity;

import android.app.Activity;

import app.config.AppConfig;
import app.navigation.NavigationActions;
import fullversion.FullVersionManager;
import purchase.PurchaseStore;
import theme.Theme;
import theme.ThemeManager;

public final class MainPresenterImpl implements MainActivityPresenter {

    private final MainScreen screen;
    private final FullVersionManager fullVersionManager;
    private final OnBoardingManager onBoardingManager;
    private final PurchaseStore purchaseManager;
    private final AppConfig remoteConfigManager;
    private final NavigationActions screenManager;
    private final ThemeManager themeManager;

    /**
     * Both listeners are built once in the constructor and kept, so each remove call gets the same
     * instance that was added.
     */
    private final ThemeManager.ThemeListener themeListener;
    private final PurchaseStore.PurchaseListener purchaseListener;
    /**
     * True after attachActivity or restoreActivity, false again after detachIfAttached; it guards
     * against running the release sequence twice.
     */
    private boolean attached;

    public MainPresenterImpl(
            MainScreen screen,
            FullVersionManager fullVersionManager,
            OnBoardingManager onBoardingManager,
            PurchaseStore purchaseManager,
            AppConfig remoteConfigManager,
            NavigationActions screenManager,
            ThemeManager themeManager
    ) {
        this.screen = screen;
        this.fullVersionManager = fullVersionManager;
        this.onBoardingManager = onBoardingManager;
        this.purchaseManager = purchaseManager;
        this.remoteConfigManager = remoteConfigManager;
        this.screenManager = screenManager;
        this.themeManager = themeManager;

        // Built after every collaborator field is set, because the listener bodies read those
        // fields when they fire.
        this.purchaseListener = createPurchaseListener();
        this.themeListener = createThemeListener();
    }

    /* Presenter Listeners */

    private PurchaseStore.PurchaseListener createPurchaseListener() {
        return new PurchaseStore.PurchaseListener() {

            @Override
            public void onInitialized() {
            }

            @Override
            public void onPurchasesUpdated() {
                // On a purchase update, if the full-version SKU from remote config is owned,
                // onboarding is finished, the screen dismissed and main opened, in that order.
                String fullVersionSku = remoteConfigManager.getSubscriptionFullVersionSku();
                if (purchaseManager.isProductOwned(fullVersionSku)) {
                    onBoardingManager.finish();
                    screen.dismiss();
                    screenManager.openMain();
                }
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                applyTheme(themeManager.getTheme());
            }
        };
    }

    /**
     * Finishes and then begins the onboarding record again, then opens the main screen and sends
     * the onboarding's quit broadcast, which closes an open onboarding screen.
     */
    private void releaseResources() {
        onBoardingManager.finish();
        onBoardingManager.begin();
        screenManager.openMain();
        screenManager.openOnBoardingStart();
    }

    /**
     * Page 0 hides back; the last index (page count minus one) ends the purchase connection and
     * shows finish, every other index shows next. For example, with 3 pages, page 2 shows back and
     * finish.
     */
    private void updatePage() {
        final int page = screen.getCurrentPage();

        if (page == 0) {
            screen.hideBackButton();
        } else {
            screen.showBackButton();
        }

        boolean last = screen.getPageCount() - 1 == page;
        if (last) {
            purchaseManager.endConnection();
            screen.showFinishButton();
        } else {
            screen.showNextButton();
        }

        // Runs after the buttons so the finish enabled state matches the same page read.
        updateNavigation();
    }

    private void updateNavigation() {
        // Uses >=, so the last page and any index past it enable finish.
        boolean last = screen.getCurrentPage() >= screen.getPageCount() - 1;
        screen.setFinishEnabled(last);
    }

    /**
     * Only the navigation bar color and the dark flag come from the theme here.
     */
    private void applyTheme(Theme theme) {
        screen.setNavigationBarColor(theme.getNavigationBarColor());
        screen.setDarkTheme(theme.isDark());
    }

    /* Presenter Lifecycle */

    @Override
    public void onResume() {
        // Buttons are refreshed first so a resumed screen shows controls for the page it is on.
        updatePage();

        // While resumed, the theme is applied directly and the listener added, so theme changes
        // arrive through it until onPause removes it.
        themeManager.addListener(themeListener);
        applyTheme(themeManager.getTheme());
    }

    @Override
    public void onPause() {
        // Only the theme listener is removed; the purchase listener stays registered across
        // pauses.
        themeManager.removeListener(themeListener);
    }

    /* Presenter Interface */

    @Override
    public void attachActivity(Activity activity) {
        attached = true;
        // Registered before binding the activity, so purchase updates raised during binding
        // already reach the presenter.
        purchaseManager.addListener(purchaseListener);
        fullVersionManager.bindActivity(activity);
    }

    @Override
    public void onNextPage() {
        int page = screen.getCurrentPage();
        // Advances by exactly one with no clamp here; on the last page it requests an index equal
        // to the page count.
        screen.setCurrentPage(page + 1);
    }

    @Override
    public void release() {
        releaseResources();
    }

    @Override
    public void refreshPage() {
        updatePage();
    }

    @Override
    public void detachIfAttached() {
        if (attached) {
            releaseResources();
            // Cleared after the release sequence so a second call does nothing until the next
            // attach or restore.
            attached = false;
        }
    }

    @Override
    public void restoreActivity(Activity activity) {
        // Same steps as attachActivity, so a recreated activity is bound and watched just like a
        // fresh one.
        attached = true;
        purchaseManager.addListener(purchaseListener);
        fullVersionManager.bindActivity(activity);
    }
}
