package com.zalnelia.android.apps.music.playlist_view;

import playlist.UserAction;

// Stands in for the presenter while the view is shown in the layout editor.
public final class NoOpUserAction implements UserAction {

    /**
     * Package-private so only this view's package creates it.
     */
    NoOpUserAction() {
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onDetached() {

    }
}
