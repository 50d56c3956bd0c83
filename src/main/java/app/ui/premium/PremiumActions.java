/*
 * Lifecycle and click callbacks that a premium card forwards to its presenter.
 */
package app.ui.premium;

public interface PremiumActions {
    void onAttached();
    void onPremiumClicked();

    void onDetached();
}
