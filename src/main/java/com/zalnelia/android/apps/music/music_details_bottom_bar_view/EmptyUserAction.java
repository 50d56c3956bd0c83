/*
 * No-op UserAction that stands in for the real presenter while the bottom bar is rendered in the
 * layout editor; every callback does nothing.
 */
package com.zalnelia.android.apps.music.music_details_bottom_bar_view;

import bottombar.UserAction;

public final class EmptyUserAction implements UserAction {

    /**
     * Package-private, so only classes in this package can create it.
     */
    EmptyUserAction() {
    }

    @Override
    public void onAttached() {
        // Do Nothing.
    }

    @Override
    public void onDetached() {
        // Do Nothing.
    }

    @Override
    public boolean onPauseDown() {
        // Returning false reports the touch event as not consumed.
        return false;
    }

    @Override
    public boolean onPauseReleased(boolean isTouchInside) {
        return false;
    }

    @Override
    public void onCloseClick() {
        // Do Nothing.
    }

    @Override
    public boolean onPlayDown() {
        return false;
    }

    @Override
    public boolean onPlayReleased(boolean isTouchInside) {
        return false;
    }

    @Override
    public void onSeek(float scrollPercent) {
        // Do Nothing.
    }

    @Override
    public void onNextClick() {
        // Do Nothing.
    }

    @Override
    public void onPreviousClick() {
        // Do Nothing.
    }
}
