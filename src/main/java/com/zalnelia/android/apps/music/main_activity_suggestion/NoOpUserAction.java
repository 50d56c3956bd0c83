package com.zalnelia.android.apps.music.main_activity_suggestion;

import app.main.suggestions.Lifecycle;

// Does nothing; used while the view is shown in the layout editor.
public final class NoOpUserAction implements Lifecycle {
    /**
     * Package-private; only the view in this package creates it.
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
