package com.zalnelia.android.apps.music.main_activity_fullscreen_loader;

import ui.theme.ScreenLifecycle;

// Does nothing; used while the view is shown in the layout editor.
public final class NoOpUserAction implements ScreenLifecycle {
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
