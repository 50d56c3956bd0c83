/*
 * Shows a full-screen layout whose background colour is set by a ThemePresenter that lives as long
 * as this view. The constructor inflates the layout into this frame and finds the background view.
 * UserActionProvider builds the presenter lazily on the first attach; it is then started on each
 * attach and stopped on each detach. In the layout editor a no-op lifecycle takes its place, so
 * the service locator is not reached there.
 */
package com.zalnelia.android.apps.music.main_activity_fullscreen_loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.factory.ServiceLocator;

import com.zalnelia.android.apps.music.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ui.theme.ScreenLifecycle;
import ui.theme.ThemePresenter;
import ui.theme.ThemeScreen;

public final class MainActivityFullscreenLoader extends FrameLayout {

    @NonNull
    private final View rootView;
    @NonNull
    private final View backgroundView;
    @NonNull
    private final Lazy userActionLazy;

    public MainActivityFullscreenLoader(@NonNull Context context,
                                        @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with this as root attaches the layout to this frame and returns the root,
        // so rootView is this view itself and lookups search the inflated children.
        rootView = inflate(
                context,
                R.layout.main_activity_fullscreen_loader_view,
                this
        );
        backgroundView = findTypedView(R.id.main_activity_fullscreen_loader_view_background);
        // The lazy defers building the presenter until getUserAction is first called from
        // onAttachedToWindow, then returns that same instance for every later attach and detach.
        userActionLazy = LazyKt.lazy(new MainActivityFullscreenLoader.UserActionProvider());
    }

    @NonNull
    private ThemeScreen createColorListener() {
        return new ThemeScreen() {
            @Override
            public void setThemeIndex(int index) {
                backgroundView.setBackgroundColor(index);
            }
        };
    }

    @NonNull
    private ScreenLifecycle createUserAction() {
        // isInEditMode is true while the layout editor renders the view; returning early keeps the
        // presenter and its service dependencies from being built there.
        if (isInEditMode()) {
            return new NoOpUserAction();
        }
        return new ThemePresenter(
                createColorListener(),
                ServiceLocator.accessor.getThemeManager()
        );
    }

    /**
     * T is inferred from the assignment target, so an id naming a view of another type fails with
     * a ClassCastException at the caller, and an id absent from the layout yields null.
     */
    private <T extends View> T findTypedView(@IdRes int id) {
        T view = rootView.findViewById(id);
        return view;
    }

    @NonNull
    private ScreenLifecycle getUserAction() {
        return (ScreenLifecycle) userActionLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first so the view is attached before the presenter starts and can push a
        // colour.
        getUserAction().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super detaches ends presenter updates while the view is still attached.
        getUserAction().onStop();
        super.onDetachedFromWindow();
    }

    public MainActivityFullscreenLoader(@NonNull Context context,
                                        @Nullable AttributeSet attrs) {
        // Passing 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    final class UserActionProvider implements Function0<ScreenLifecycle> {

        @Override
        public ScreenLifecycle invoke() {
            return createUserAction();
        }
    }
}
