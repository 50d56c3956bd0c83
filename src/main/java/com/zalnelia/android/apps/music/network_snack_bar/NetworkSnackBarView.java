/*
 * A custom LinearLayout that shows a coloured bar with a text message about network state, driven
 * by a NetworkSnackBarPresenter. The view gives the presenter a NetworkSnackBarScreen whose
 * methods show or hide the container, set its text and colour, and schedule a delayed hide. The
 * presenter is created lazily on first attach, started when the view is attached to a window and
 * stopped when it is detached.
 */
package com.zalnelia.android.apps.music.network_snack_bar;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnelia.android.apps.music.R;

import kotlin.jvm.functions.Function0;

import ui.util.ViewUtils;

import app.network.NetworkConnectionListener;
import app.network.NetworkSnackBarPresenter;
import app.network.NetworkSnackBarScreen;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class NetworkSnackBarView extends LinearLayout {

    private final View rootView;
    private final View containerView;
    private final TextView textView;
    /**
     * Hides the container; called by hideRunnable when a scheduled hide fires.
     */
    private final Function0<Unit> hideCallback =
            new Function0<Unit>() {
                public final void hideContainer() {
                    containerView.setVisibility(GONE);
                }

                @Override
                public Unit invoke() {
                    hideContainer();
                    return Unit.INSTANCE;
                }
            };

    // Single instance so that a pending hide can be removed before posting a new one.
    private final Runnable hideRunnable =
            new Runnable() {
                @Override
                public void run() {
                    hideCallback.invoke();
                }
            };

    /**
     * Built on the first getUserAction call, which happens in onAttachedToWindow, so the views
     * have already been found when the presenter receives its screen.
     */
    private final Lazy userActionLazy =
            LazyKt.lazy(
                    new Function0<NetworkConnectionListener>() {
                        public final NetworkConnectionListener invoke() {
                            return createUserAction();
                        }
                    }
            );

    public NetworkSnackBarView(
            final Context context,
            final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkSnackBarView(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout to it, and the returned root is
        // this view itself, which findView then searches.
        this.rootView = inflate(context, R.layout.network_snack_bar_view, this);
        this.containerView = findView(R.id.network_snack_bar_view_container);
        this.textView = findView(R.id.network_snack_bar_view_text);

        // Animates child changes such as the container showing or hiding.
        setLayoutTransition(new LayoutTransition());
    }

    private <T extends View> T findView(final int id) {
        final View view = rootView.findViewById(id);
        // The cast is unchecked: a wrong T fails only with a ClassCastException where the caller
        // assigns the result.
        @SuppressWarnings("unchecked") final T v = (T) view;
        return v;
    }

    private NetworkSnackBarScreen createListener() {
        return new NetworkSnackBarScreen() {
            @Override
            public void setVisible(final boolean show) {
                containerView.setVisibility(ViewUtils.INSTANCE.toVisibility(show));
            }

            @Override
            public void showText(final int textRef) {
                textView.setText(textRef);
            }

            @Override
            public void setBackgroundColor(final int backgroundColorRef) {
                final int backgroundColor =
                        ContextCompat.getColor(getContext(), backgroundColorRef);
                containerView.setBackgroundColor(backgroundColor);
            }

            @Override
            public void hideAfter(final long delayMs) {
                // Cancels any pending hide so that only the latest delay counts: hideAfter(3000)
                // followed by hideAfter(1000) 500 ms later hides at 1500 ms, not at 3000 ms.
                containerView.removeCallbacks(hideRunnable);

                containerView.postDelayed(hideRunnable, delayMs);

            }
        };
    }

    private NetworkConnectionListener createUserAction() {
        // In the layout editor isInEditMode is true, and the no-op listener avoids reaching
        // ServiceLocator and the network manager.
        return isInEditMode()
                ? new NoOpUserAction()
                : new NetworkSnackBarPresenter(
                        createListener(), ServiceLocator.accessor.getNetworkConnectionManager());
    }

    private NetworkConnectionListener getUserAction() {
        return (NetworkConnectionListener) userActionLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getUserAction().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the presenter before the base class detaches, the reverse of onAttachedToWindow,
        // which starts it after super.
        getUserAction().onStop();
        super.onDetachedFromWindow();
    }
}
