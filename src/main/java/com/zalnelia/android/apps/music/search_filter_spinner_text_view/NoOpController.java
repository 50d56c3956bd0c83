/*
 * Implements the spinner user-action callbacks with empty bodies, so attaching or detaching has no
 * effect.
 */
package com.zalnelia.android.apps.music.search_filter_spinner_text_view;

public final class NoOpController implements SearchFilterSpinnerUserAction {
    NoOpController() {
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onDetached() {

    }
}
