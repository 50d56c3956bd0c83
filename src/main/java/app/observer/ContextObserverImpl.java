/*
 * Keeps a list of activities whose windows were told to stay awake, adding on register and
 * removing on unregister. The first register that succeeds also hooks the application's activity
 * lifecycle, so a destroyed activity drops out of the list. register, unregister and the destroy
 * callback all touch the same list without locking.
 */
package app.observer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.context.ContextObserver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the screen on while an activity is registered: register sets the window's
 * FLAG_KEEP_SCREEN_ON, unregister clears it. Activities are matched by identity of the activity,
 * not of the provider, so a new provider for the same activity unregisters it. A registered
 * activity that is destroyed is forgotten, so none is kept alive here.
 */
public final class ContextObserverImpl implements ContextObserver {
    private final Context context;
    /**
     * Holds each activity at most once. contains uses Activity's equals, which Activity does not
     * override, so it tests identity like the == check in onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Set only after the callbacks are really registered. If the application context is not an
     * Application, it stays false and the next register tries again.
     */
    private boolean lifecycleRegistered;

    public ContextObserverImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void register(ActivityProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Activity activity = provider.getActivity();
        // A provider with no activity is ignored: nothing is stored and no flag changes.
        if (activity == null) {
            return;
        }
        // Runs before the add, so the destroy callback is in place for the first activity stored.
        listenForDestroyedActivities();
        // Registering the same activity twice keeps one entry. The flag is added again, and since
        // addFlags ORs it in, the window is left unchanged.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        Window window = activity.getWindow();
        // An activity without a window is still stored; only the flag is skipped.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void unregister(ActivityProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Activity activity = provider.getActivity();
        if (activity == null) {
            return;
        }
        // Removing an activity that was never registered leaves the list as it is, but its flag is
        // still cleared.
        activities.remove(activity);
        Window window = activity.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Registered once, on the first register call, with the application the context belongs to.
     */
    private void listenForDestroyedActivities() {
        if (lifecycleRegistered) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (!(applicationContext instanceof Application)) {
            return;
        }
        lifecycleRegistered = true;
        ((Application) applicationContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Scans the whole list and removes by identity. Because register never adds
                // duplicates, at most one entry matches.
                Iterator<Activity> iterator = activities.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == activity) {
                        iterator.remove();
                    }
                }
            }
        });
    }
}
