/*
 * Adapts an ActivityWrapper to the context observer's activity-provider interface, returning
 * whatever activity the wrapper yields on each call.
 */
package app.musicdetails;

import android.app.Activity;

import app.context.ContextObserver;

public final class ScreenActivityProvider implements ContextObserver.ActivityProvider {

    final ActivityWrapper activityWrapper;

    ScreenActivityProvider(ActivityWrapper activityWrapper) {
        this.activityWrapper = activityWrapper;
    }

    @Override
    public Activity getActivity() {
        return activityWrapper.getActivity();
    }
}
