/*
 * Animates a float percent from one value to another by driving an ObjectAnimator against this
 * object's private setter, and reports every accepted change and every lifecycle step to a
 * PercentListener. A start with no delay builds a fresh animator and replaces the current one. A
 * start with a delay is posted through ThreadMainPoster and re-enters the same path later with
 * zero delay. The animator field, the stored percent and a generation counter are shared state.
 * cancelAnimation bumps the counter so pending delayed starts are dropped, and it clears the field
 * so the setter stops accepting values.
 */
package com.zalnelia.android.sdk.animation.internal;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import animation.percent.PercentAnimator;
import animation.percent.PercentAnimator.AnimationEvent;

public final class PercentAnimatorImpl {

    /**
     * Receives the old and new percent plus the kind of event; lifecycle events pass the same
     * value twice.
     */
    @SuppressWarnings("unused")
    public interface PercentListener {

        void onPercentChanged(
                float previousPercent,
                float percent,
                @NonNull PercentAnimator.AnimationEvent event
        );
    }

    /**
     * Runs a command after a delay in milliseconds; it is used only when startAnimation is given a
     * non-zero start delay.
     */
    @SuppressWarnings("unused")
    public interface ThreadMainPoster {

        boolean postDelayed(long delay, @NonNull Runnable command);
    }

    @SuppressWarnings({"unused", "PMD.OneDeclarationPerLine"})
    public static final class Companion {

        private Companion() {
        }
    }

    @SuppressWarnings("unused")
    public static final Companion Companion = new Companion();

    private final PercentListener listener;
    private final ThreadMainPoster threadMainPoster;
    /**
     * Every animator gets this same listener instance, so removeAllListeners on a replaced
     * animator cuts it off from the PercentListener.
     */
    private final AnimatorListener animatorListener;

    /**
     * Changed only by setProgressPercent, and only while an animator is running.
     */
    private float progressPercent;
    /**
     * The animator currently in control; it is null before the first immediate start and after
     * cancelAnimation.
     */
    private ObjectAnimator animator;
    /**
     * Each delayed start captures this counter and runs only if it still matches. Only
     * cancelAnimation increments it.
     */
    private int startGeneration;

    @SuppressWarnings("unused")
    public PercentAnimatorImpl(
            @NonNull final PercentListener listener,
            @NonNull final ThreadMainPoster threadMainPoster
    ) {
        this.listener = listener;
        this.threadMainPoster = threadMainPoster;
        this.animatorListener = createAnimatorListener();
    }

    @NonNull
    private AnimatorListener createAnimatorListener() {
        return new PercentAnimatorListener();
    }

    public void startAnimation(
            final long duration,
            final long startDelay,
            final float from,
            final float to,
            @NonNull final TimeInterpolator timeInterpolator,
            final int repeatCount,
            final int repeatMode
    ) {

        // Both checks run before anything is scheduled, so a rejected call leaves the current
        // animation untouched.
        if (duration < 0) {
            throw new IllegalStateException("Does not support negative duration: " + duration);
        }
        if (startDelay < 0) {
            throw new IllegalStateException("Does not support negative offset: " + startDelay);
        }
        // Example: with a 300 ms delay the captured generation is 0. If cancelAnimation runs at
        // 100 ms the counter becomes 1, so the posted lambda sees 0 != 1 and starts nothing.
        if (startDelay != 0) {
            final int generation = startGeneration;
            threadMainPoster.postDelayed(
                    startDelay,
                    () -> {
                        if (generation == startGeneration) {
                            runAfterDelay(
                                    duration, from, to, timeInterpolator, repeatCount, repeatMode);
                        }
                    });
            return;
        }

        // ObjectAnimator finds setProgressPercent by reflection from this property name, so
        // renaming the setter breaks the animation; @Keep protects it from code shrinking.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                this, "progressPercent", from, to);
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(repeatMode);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(timeInterpolator);
        objectAnimator.addListener(animatorListener);
        // The new animator starts before the old one loses its listeners and is cancelled.
        objectAnimator.start();

        // Until the assignment below, isRunning still reflects the previous animator or null, and
        // any setter call made during start() is filtered by that state. The old animator's
        // listeners are removed before cancel, so its cancel and end events never reach the
        // PercentListener.
        final Animator oldAnimator = animator;
        if (oldAnimator != null) {
            oldAnimator.removeAllListeners();
            oldAnimator.cancel();
        }

        animator = objectAnimator;
    }

    /**
     * Nulls the field before touching the animator so isRunning is false. Any setter call that
     * end() triggers then returns early, and removing the listeners keeps END and CANCEL from
     * being reported.
     */
    public void cancelAnimation() {
        final Animator animator = this.animator;
        this.animator = null;
        startGeneration++;

        if (animator != null) {
            animator.removeAllListeners();
        }
        if (animator != null) {
            animator.end();
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * True only while the held animator has been started and not yet ended or cancelled.
     */
    public boolean isRunning() {
        final Animator animator = this.animator;
        //noinspection SimplifiableIfStatement
        //noinspection RedundantIfStatement
        if (animator == null) {
            return false;
        }
        return animator.isStarted();
    }

    /**
     * Called by the animator on each frame. Equal consecutive values are dropped. Example: 0.4
     * followed by 0.4 reports nothing, while 0.4 followed by 0.45 reports (0.4, 0.45, PROGRESS).
     */
    @Keep
    @SuppressWarnings("unused")
    private void setProgressPercent(float progressPercent) {
        if (!isRunning()) {
            return;
        }
        final float previousProgressPercent = this.progressPercent;
        if (previousProgressPercent == progressPercent) {
            return;
        }
        this.progressPercent = progressPercent;

        listener.onPercentChanged(
                previousProgressPercent,
                progressPercent,
                AnimationEvent.PROGRESS);
    }

    /**
     * Re-enters startAnimation with zero delay, so it always takes the immediate path and replaces
     * any current animator.
     */
    private void runAfterDelay(
            final long duration,
            final float from,
            final float to,
            @NonNull final TimeInterpolator timeInterpolator,
            final int repeatCount,
            final int repeatMode
    ) {
        startAnimation(duration, 0L, from, to, timeInterpolator, repeatCount, repeatMode);
    }

    /**
     * {@linkplain AnimatorListener} of the animator.
     */
    @SuppressWarnings({"checkstyle:missingJavadocMethod", "Retention"})
    private final class PercentAnimatorListener implements AnimatorListener {

        // Passes the stored percent as both previous and current, so lifecycle events carry no
        // change. The value is whatever the setter last accepted.
        @Override
        public void onAnimationStart(@NonNull final Animator animation) {
            listener.onPercentChanged(
                    progressPercent,
                    progressPercent,
                    AnimationEvent.START);
        }

        // Reaches the PercentListener only from the current animator, because replaced and
        // cancelled animators have had their listeners removed first.
        @Override
        public void onAnimationEnd(@NonNull final Animator animation) {
            listener.onPercentChanged(
                    progressPercent,
                    progressPercent,
                    AnimationEvent.END);
        }

        @Override
        public void onAnimationCancel(@NonNull final Animator animation) {
            listener.onPercentChanged(
                    progressPercent,
                    progressPercent,
                    AnimationEvent.CANCEL);
        }

        // Fires on each repetition when repeatCount is positive or infinite, in addition to the
        // PROGRESS reports.
        @Override
        public void onAnimationRepeat(@NonNull final Animator animation) {
            listener.onPercentChanged(
                    progressPercent,
                    progressPercent,
                    AnimationEvent.REPEAT);
        }
    }
}
