/*
 * Holds RecyclerView and ViewGroup helpers: one inflates a layout into a parent, and one scrolls a
 * list toward the top with a fade when the target is at or above the first visible row. The fade
 * decision relies on the first visible position, which only LinearLayoutManager can supply here.
 */
package ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewUtils {

    public static final RecyclerViewUtils INSTANCE = new RecyclerViewUtils();

    private RecyclerViewUtils() {
    }

    /**
     * Returns -1 for any other layout manager, or when none is set.
     */
    private final int findFirstVisiblePosition(RecyclerView receiver) {

        RecyclerView.LayoutManager layoutManager = receiver.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager ?
                 ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() :
                 -1;
    }

    public final View inflateView(ViewGroup receiver, int layoutRes) {

        // With a non-null root, View.inflate attaches the layout to the receiver and returns the
        // receiver, not the new child.
        View inflate = View.inflate(receiver.getContext(), layoutRes, receiver);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(context, layoutRes, this)");
        return inflate;
    }

    public final void scrollToPositionWithFade(RecyclerView receiver, int position) {

        // The comparison is made before any scrolling. For example, first visible 10 and position
        // 4 gives true. With a non-linear manager the value is -1, so a non-negative position
        // gives false and no fade runs.
        boolean isReverse = findFirstVisiblePosition(receiver) >= position;

        // The first smoothScrollToPosition(0) call runs unconditionally, before the fade decision is acted on.
        receiver.smoothScrollToPosition(0);

        if (isReverse) {
            Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
            fadeOut.setDuration(600L);
            fadeOut.setFillAfter(false);
            receiver.startAnimation(fadeOut);

            // Runs 500 ms in, while the 600 ms fade-out is still running, so the fade-in replaces
            // it about 100 ms early.
            receiver.postDelayed(() -> {

                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setInterpolator(new AccelerateInterpolator());
                fadeIn.setDuration(200L);
                fadeIn.setStartOffset(5);
                fadeIn.setFillAfter(false);
                receiver.startAnimation(fadeIn);

                // The row is read again after the smooth scroll has had 500 ms. If it is still
                // below position, the list jumps to position and then smooth-scrolls to 0 from
                // there.
                boolean hasToScroll = findFirstVisiblePosition(receiver) > position;

                if (hasToScroll) {
                    receiver.scrollToPosition(position);
                    receiver.smoothScrollToPosition(0);
                }

            }, 500L);
        }


    }



}
