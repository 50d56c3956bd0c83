/*
 * Provides one shared Factory, the only instance since its constructor is private, that adapts the
 * public PercentAnimator listener to the implementation's listener type and creates the
 * DelayedRunnerAdapter that the animator posts delayed work through.
 */
package app.animation;

import androidx.annotation.NonNull;

import animation.percent.PercentAnimator;
import com.zalnelia.android.sdk.animation.internal.PercentAnimatorImpl;

import org.jetbrains.annotations.NotNull;

public final class AnimatorFactory {
    @NonNull
    public static final Factory factory = new Factory();

    public static final class Factory {

        private Factory() {
        }

        public PercentAnimatorImpl.PercentListener adaptListener(@NotNull PercentAnimator.PercentListener listener) {
            return new PercentAnimatorImpl.PercentListener() {
                @Override
                public void onPercentChanged(float percent, float progressPercent, @NotNull PercentAnimator.AnimationEvent animationEvent) {
                    // Forwards percent, progress and event unchanged, in the same order, to the
                    // wrapped listener.
                    listener.onAnimation(percent, progressPercent, animationEvent);
                }
            };
        }

        public PercentAnimatorImpl.ThreadMainPoster createScheduler() {
            return new DelayedRunnerAdapter();
        }
    }

}
