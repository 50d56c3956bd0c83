/*
 * A listener whose start and stop do nothing; the network bar uses it in place of the presenter in
 * the layout editor.
 */
package com.zalnelia.android.apps.music.network_snack_bar;

import app.network.NetworkConnectionListener;

public final class NoOpUserAction implements NetworkConnectionListener {

    NoOpUserAction() {}

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
