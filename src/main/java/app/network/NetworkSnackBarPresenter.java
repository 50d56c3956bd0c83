/*
 * Drives a network status bar. Between onStart and onStop it listens to the connection manager. On
 * each network change it sets the text and color from isConnected, shows the bar and asks it to
 * hide after 2500 ms. onStart also sets the text and color once, without making the bar visible.
 */
package app.network;

import com.zalnelia.android.apps.music.R;

import network.NetworkConnectionManager;

public final class NetworkSnackBarPresenter implements NetworkConnectionListener {

    private final NetworkSnackBarScreen screen;
    private final NetworkConnectionManager networkConnectionManager;
    /**
     * Created once in the constructor, so the same instance that onStart adds is the one onStop
     * removes.
     */
    private final NetworkConnectionManager.Listener listener;

    public NetworkSnackBarPresenter(NetworkSnackBarScreen screen,
                                    NetworkConnectionManager networkConnectionManager) {
        this.screen = screen;
        this.networkConnectionManager = networkConnectionManager;
        this.listener = createListener();
    }

    private NetworkConnectionManager.Listener createListener() {
        return new NetworkConnectionManager.Listener() {
            @Override
            public void onNetworkChanged() {
                // The text and color are set before the bar is made visible, so it appears with
                // the current status.
                showNetworkStatus();
                screen.setVisible(true);
                screen.hideAfter(2500);
            }
        };
    }

    private void showNetworkStatus() {
        if (networkConnectionManager.isConnected()) {
            screen.showText(R.string.network_snack_bar_view_internet);
            screen.setBackgroundColor(R.color.network_snack_bar_internet);
        } else {
            screen.showText(R.string.network_snack_bar_view_no_internet);
            screen.setBackgroundColor(R.color.network_snack_bar_no_internet);
        }
    }

    @Override
    public void onStart() {
        networkConnectionManager.addListener(listener);
        // Sets the text and color right away, so the bar matches the status at start even before
        // any change is reported.
        showNetworkStatus();
    }

    @Override
    public void onStop() {
        networkConnectionManager.removeListener(listener);
    }
}
