/*
 * Animator listener paired with one reveal animation. It makes the view visible (visibility 0)
 * when the animation starts and again when it ends, then detaches every listener from the animator
 * it holds. Cancel and repeat do nothing beyond null checks.
 */
package player3;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RevealListener implements Animator.AnimatorListener {

    final Animator animator;

    final View view;

    RevealListener(View view, Animator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override 
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.view.setVisibility(0);
        // Removes all listeners from the stored animator, this one included.
        this.animator.removeAllListeners();
    }

    @Override 
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override 
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override 
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.view.setVisibility(0);
    }
}
