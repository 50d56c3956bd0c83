/*
 * Calls come in pairs, onAttached before onDetached, following the view's window attach and
 * detach.
 */
package com.zalnelia.android.apps.music.search_filter_spinner_text_view;

/**
 * Lifecycle of the spinner text view's presenter, driven by window attach and detach.
 */
public interface SearchFilterSpinnerUserAction {

    void onAttached();

    void onDetached();
}
