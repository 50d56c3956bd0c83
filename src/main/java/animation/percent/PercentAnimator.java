/*
 * Drives a percent animation by wrapping a PercentAnimatorImpl that the constructor builds from
 * the caller's listener and a scheduler. Settings live in plain fields. The instance configure
 * overwrites all of them, and start sends their current values to the wrapped animator's
 * startAnimation. Both methods return the same instance, so calls can be chained. The static
 * configure picks each argument or a fixed default through a bit mask, then calls the instance
 * configure.
 */
package animation.percent;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorFactory;

import com.zalnelia.android.sdk.animation.internal.PercentAnimatorImpl;

public final class PercentAnimator {

    public static final Companion Companion = new Companion();

    /**
     * Type of the third argument that PercentListener.onAnimation receives.
     */
    public enum AnimationEvent {
        START,
        PROGRESS,
        END,
        CANCEL,
        REPEAT
    }

    public PercentAnimator(final PercentListener listener) {
        super();

        // The listener is not stored here. It is adapted once through AnimatorFactory.factory and
        // handed, with a newly created scheduler, to the wrapped animator.
        animator = new PercentAnimatorImpl(
                AnimatorFactory.factory.adaptListener(listener),
                AnimatorFactory.factory.createScheduler()
        );
    }

    // <editor-fold desc="Business">

    public PercentAnimator start() {
        // Sends the fields exactly as stored. If configure has not run, they are the Java
        // defaults: 0, 0, 0.0, 0.0, a null interpolator, 0 and 0.
        animator.startAnimation(
                duration,
                delay,
                fromPercent,
                toPercent,
                timeInterpolator,
                repeatCount,
                repeatMode
        );
        return this;
    }

    /**
     * Stores every argument for the next start() call; no range checks are done here.
     */
    public PercentAnimator configure(
            final long duration,
            final long delay,
            final float fromPercent,
            final float toPercent,
            final TimeInterpolator timeInterpolator,
            final int repeatCount,
            final int repeatMode
    ) {
        this.duration = duration;
        this.delay = delay;
        this.fromPercent = fromPercent;
        this.toPercent = toPercent;
        this.timeInterpolator = timeInterpolator;
        this.repeatCount = repeatCount;
        this.repeatMode = repeatMode;
        return this;
    }

    // </editor-fold desc="Business">

    private final PercentAnimatorImpl animator;

    private long duration;
    private long delay;
    private float fromPercent;
    private float toPercent;
    private TimeInterpolator timeInterpolator;
    private int repeatCount;
    private int repeatMode;

    /**
     * Receives the percent pair together with the AnimationEvent kind.
     */
    public interface PercentListener {
        void onAnimation(
                float fromPercent,
                float toPercent,
                AnimationEvent event
        );
    }

    // <editor-fold desc="Companion">

    @SuppressWarnings("unused")
    public static final class Companion {

        private Companion() {
            super();
        }
    }

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public static PercentAnimator configure(
            final PercentAnimator percentAnimator,
            final long duration,
            final long delay,
            final float fromPercent,
            final float toPercent,
            final TimeInterpolator timeInterpolator,
            final int repeatCount,
            final int repeatMode,
            final int defaultMask,
            final Object ignored
    ) {
        // Example: defaultMask 0x49 sets bits 0x1, 0x8 and 0x40. That gives duration 1000,
        // toPercent 1.0 and repeatMode 1, while delay, fromPercent, the interpolator and
        // repeatCount come from the arguments. The last parameter is never read. Each call with
        // bit 0x10 set builds a new AccelerateDecelerateInterpolator.
        return percentAnimator.configure(
                (defaultMask & 0x1) != 0 ? 1000L : duration,
                (defaultMask & 0x2) != 0 ? 0L : delay,
                (defaultMask & 0x4) != 0 ? 0.0F : fromPercent,
                (defaultMask & 0x8) != 0 ? 1.0F : toPercent,
                (defaultMask & 0x10) != 0 ? new AccelerateDecelerateInterpolator() : timeInterpolator,
                (defaultMask & 0x20) != 0 ? 0 : repeatCount,
                (defaultMask & 0x40) != 0 ? 1 : repeatMode
        );
    }

    // </editor-fold desc="Companion">
}
