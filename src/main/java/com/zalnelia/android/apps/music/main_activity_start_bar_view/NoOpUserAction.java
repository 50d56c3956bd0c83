package com.zalnelia.android.apps.music.main_activity_start_bar_view;

import app.mainscreen.PresenterLifecycle;

// Does nothing; used while the view is shown in the layout editor.
public final class NoOpUserAction implements PresenterLifecycle {
    /**
     * Package-private; only the view in this package creates it.
     */
    NoOpUserAction() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
