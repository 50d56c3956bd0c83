package com.zalnelia.android.apps.music.playlist_view;

import app.playlist2.Presenter;

// Stands in for the presenter while the view is shown in the layout editor.
public final class NoOpUserAction implements Presenter {

    /**
     * Package-private so only this view's package creates it.
     */
    NoOpUserAction() {
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
