/*
 * main runs the nested Run test through JUnitCore, prints every failure trace and exits with 0 or
 * 1. Run starts the loopback server, launches the launcher screen, drains the main looper for
 * about a second, and then walks the window's view tree, printing each shown text. launch is
 * public so that other tests start the same screen the same way.
 */
package com.zalnelia.android.apps.music;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.playlist3.FreshStart;

/**
 * The start: runs the app in its host, Robolectric. Robolectric creates MusicApplication from the manifest; the
 * launcher screen is started as the launcher starts it, with the app's web clients pointed at the loopback web
 * stand-in server, and what it shows is printed, each visible text with its
 * view's id name, then what became of the screen. Started by `mvn -B -q exec:exec` (README).
 */
public final class MusicHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code tells the calling command whether the run passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher screen as the launcher does: the manifest's launch intent, created, started, resumed. */
    public static Activity launch() throws ClassNotFoundException {
        // The package manager's launch intent names the manifest's launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is found by its name; a launcher class that cannot be loaded throws
        // ClassNotFoundException.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launch).setup().get();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void start() throws Exception {
            System.out.println("Web stand-in server: " + FreshStart.web());
            Activity activity = launch();
            // A hundred rounds of idling with a 10 ms sleep give work on other threads time to
            // post back before the screen is printed.
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            System.out.println("Screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            System.out.println(activity.isFinishing()
                    ? "The screen is finishing: the app closed it (on this build, the APK integrity check)."
                    : "The screen is open.");
        }

        private static void print(View view) {
            // isShown is false if the view or any ancestor is hidden, so a hidden subtree is
            // skipped whole.
            if (!view.isShown()) {
                return;
            }
            // Only texts that are not empty are printed.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                String id = "-";
                try {
                    // A view with no id or a generated one throws NotFoundException here, and "-"
                    // is printed instead.
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (Resources.NotFoundException unnamed) {
                    // a view without an id, or with a generated one
                }
                System.out.println("  " + id + ": " + ((TextView) view).getText());
            }
            // Children are visited depth-first in order, so texts print in layout order.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
