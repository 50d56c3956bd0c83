/*
 * An activity that hosts an OnBoardingView and closes either when that view reports close or when
 * a local broadcast with the action "OnBoardingActivityQuit" arrives. A ThemePresenter sets the
 * window colours and the system bar icon styles by driving a ThemeScreen that this window
 * implements. onCreate starts that presenter and registers the quit receiver, and onDestroy stops
 * the presenter and unregisters the receiver. Resume and pause are forwarded to the view. The
 * static Companion starts the activity from any Context and sends the quit broadcast from
 * elsewhere in the process.
 */
package com.zalnelia.android.apps.music.on_boarding;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnelia.android.apps.music.R;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.ServiceLocator;
import app.ui.view.ActivityViews;

import mainactivity.ThemeObserver;
import mainactivity.ThemePresenter;
import mainactivity.ThemeScreen;

public final class OnBoardingActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    /**
     * Resolved on first use in onCreate, when the activity already has the base context that
     * getInstance needs.
     */
    private final Lazy broadcastManagerLazy =
            LazyKt.lazy(
                    new Function0<LocalBroadcastManager>() {
                        public final LocalBroadcastManager invoke() {
                            return LocalBroadcastManager.getInstance(OnBoardingActivity.this);
                        }
                    }
            );

    /**
     * Lazy lookup whose first read happens in onCreate after setContentView, so the layout that
     * holds this id already exists.
     */
    private final Lazy onBoardingView =
            ActivityViews.INSTANCE.findView(
            this,
            R.id.on_boarding_activity_on_boarding_view
    );

    private final BroadcastReceiver quitReceiver = createQuitReceiver();

    /**
     * Built during construction, so ServiceLocator must already supply a theme manager when the
     * activity is created.
     */
    private final ThemeObserver windowStyler = createWindowStyler();

    private BroadcastReceiver createQuitReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Any matching broadcast closes the activity; the intent's contents are not read.
                finish();
            }
        };
    }

    private ThemeScreen createWindowStyleCallbacks() {
        return new ThemeScreen() {
            @Override
            public void setWindowBackgroundColor(final int backgroundColor) {
                final Drawable backgroundDrawable = new ColorDrawable(backgroundColor);
                getWindow().setBackgroundDrawable(backgroundDrawable);
            }

            @Override
            public void setStatusBarColor(final int statusBarColor) {
                getWindow().setStatusBarColor(statusBarColor);
            }

            @Override
            public void setNavigationBarIconsLight(final boolean isLight) {
                final int currentFlags = getWindow().getDecorView().getSystemUiVisibility();
                getWindow().getDecorView().setSystemUiVisibility(
                        !isLight
                                ? currentFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                : currentFlags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }

            @Override
            public void setStatusBarIconsLight(final boolean isLight) {
                final int currentFlags = getWindow().getDecorView().getSystemUiVisibility();
                getWindow().getDecorView().setSystemUiVisibility(
                        !isLight
                                ? currentFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                : currentFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            @Override
            public void setNavigationBarColor(final int navigationBarColor) {
                getWindow().setNavigationBarColor(navigationBarColor);
                // The divider colour setter exists only from API level P, so older versions get
                // only the bar colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    getWindow().setNavigationBarDividerColor(navigationBarColor);
                }
            }
        };
    }

    private ThemeObserver createWindowStyler() {
        return new ThemePresenter(
                createWindowStyleCallbacks(), ServiceLocator.accessor.getThemeManager());
    }

    private LocalBroadcastManager getBroadcastManager() {
        return (LocalBroadcastManager) broadcastManagerLazy.getValue();
    }

    private OnBoardingView getOnBoardingView() {
        return (OnBoardingView) onBoardingView.getValue();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_boarding_activity);
        // The action string must match the one that sendQuitBroadcast uses, or the quit broadcast
        // is never received.
        getBroadcastManager().registerReceiver(
                quitReceiver, new IntentFilter("OnBoardingActivityQuit"));
        final OnBoardingView.OnBoardingListener listener =
                new OnBoardingView.OnBoardingListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }
                };
        getOnBoardingView().setCloseOnBoardingAction(listener);
        // Started after the content view exists; stopped again in onDestroy.
        windowStyler.start();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so that the receiver does not outlive the
        // activity.
        getBroadcastManager().unregisterReceiver(quitReceiver);
        windowStyler.stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getOnBoardingView().onResume();
    }

    @Override
    protected void onPause() {
        // Forwarded before super, the reverse of onResume, which forwards after super.
        getOnBoardingView().onPause();
        super.onPause();
    }

    public static final class Companion {
        private Companion() {}

        public final void start(final Context context) {
            final Intent intent = new Intent(context, OnBoardingActivity.class);
            // A non-Activity context has no task to launch into, so NEW_TASK is required here.
            // setFlags replaces any earlier flags, so when started from an Activity the intent
            // carries only REORDER_TO_FRONT.
            if (!(context instanceof Activity)) {
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Added in both cases, so an existing instance is brought forward instead of a new one
            // being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }

        public final void sendQuitBroadcast(final Context context) {
            final Intent intent =
                    new Intent("OnBoardingActivityQuit");
            // Delivered only within this process through LocalBroadcastManager, to the receiver
            // that a live instance registered in onCreate.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
