/*
 * Exposes an Activity to code that holds only this wrapper.
 */
package app.musicdetails;

import android.app.Activity;

public interface ActivityWrapper {

    Activity getActivity();
}
