/*
 * Holds one style resource id as a constant; the private constructor means the class is never
 * instantiated.
 */
package app.audio.slot;

import com.zalnelia.android.apps.music.R;

/**
 * Theme applied to the context the ExoPlayer-based player is built with.
 */
public final class Theme {
    public static final int THEME = R.style.AppTheme;

    private Theme() {
    }
}
