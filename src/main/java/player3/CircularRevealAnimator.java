/*
 * Runs a circular reveal on a view: a clip circle grows from radius zero with decelerating timing,
 * and a RevealListener makes the view visible when the animation starts and when it ends. The
 * $default entry fills in each argument whose bit is set in the mask, then delegates to
 * startCircularReveal.
 */
package player3;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import kotlin.jvm.internal.Intrinsics;

public final class CircularRevealAnimator {

    public static final CircularRevealAnimator INSTANCE = new CircularRevealAnimator();

    private static final AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);

    private static final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);

    static {
        fadeInAnimation.setDuration(250L);
        fadeInAnimation.setStartOffset(0L);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation.setDuration(250L);
        fadeOutAnimation.setStartOffset(0L);
        fadeOutAnimation.setFillAfter(true);
    }

    private CircularRevealAnimator() {
    }

    /**
     * Each mask bit replaces one argument: 2 sets the duration to 250 ms, 4 and 8 move the center
     * to the view's midpoint, and 16 sets the end radius to half the view's diagonal. For a 300 by
     * 400 view the center is 150,200 and the radius is sqrt((90000+160000)/4) = 250, which reaches
     * the corners.
     */
    public static final void startCircularReveal$default(CircularRevealAnimator circularRevealAnimator, View view, long duration, int centerX, int centerY, float endRadius, int mask, Object marker) {
        long revealDuration = (mask & 2) != 0 ? 250L : duration;
        if ((mask & 4) != 0) {
            centerX = view.getWidth() / 2;
        }
        if ((mask & 8) != 0) {
            centerY = view.getHeight() / 2;
        }
        if ((mask & 16) != 0) {
            int width = view.getWidth() * view.getWidth();
            int height = view.getHeight() * view.getHeight();
            int divisor = 4;
            endRadius = (float) Math.sqrt((double) (width + height) / divisor);
        }
        circularRevealAnimator.startCircularReveal(view, revealDuration, centerX, centerY, endRadius);
    }

    public final void startCircularReveal(View view, long duration, int centerX, int centerY, float endRadius) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With a start radius of 0 the view begins fully clipped, and the circle grows to
        // endRadius over the given duration.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0F, endRadius);
        createCircularReveal.setDuration(duration);
        createCircularReveal.setInterpolator(new DecelerateInterpolator());
        createCircularReveal.addListener(new RevealListener(view, createCircularReveal));
        createCircularReveal.start();
    }
}
