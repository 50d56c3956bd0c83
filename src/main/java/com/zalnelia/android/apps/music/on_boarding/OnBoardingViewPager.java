/*
 * A ViewPager whose touch input can be switched off and which reports a leftward swipe released on
 * the last page. onTouchEvent stores the finger's x on press and compares it on release. The
 * stored start is cleared while any other page is shown. Events still reach the ViewPager, so
 * normal paging is unaffected.
 */
package com.zalnelia.android.apps.music.on_boarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class OnBoardingViewPager extends ViewPager {

    /**
     * Set on ACTION_DOWN only while the last page shows, and reset to 0 otherwise.
     */
    private float touchStartX;
    private boolean touchEnabled = true;
    private SwipeOutAtEndListener swipeOutAtEndListener;

    public OnBoardingViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // While disabled, nothing is intercepted, so child views keep receiving events.
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(final MotionEvent ev) {
        if (!touchEnabled) {
            // Returning false skips the pager's own scrolling entirely.
            return false;
        }
        final int position = getCurrentItem();
        // On the last page, a leftward swipe notifies the listener.
        if (position == getAdapter().getCount() - 1) {
            final int action = ev.getAction();
            final float x = ev.getX();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: down at x=300, up at x=120 gives 120 < 300, so the listener fires.
                    // Equal x does not fire.
                    if (x < touchStartX) {
                        if (swipeOutAtEndListener != null) {
                            swipeOutAtEndListener.onSwipedOutAtEnd();
                        }
                    } else {
                        touchStartX = 0;
                    }
                    break;
            }
        } else {
            touchStartX = 0;
        }
        // Forwarded whether or not the listener fired.
        return super.onTouchEvent(ev);
    }

    public void setSwipeOutAtEndListener(final SwipeOutAtEndListener swipeOutAtEndListener) {
        this.swipeOutAtEndListener = swipeOutAtEndListener;
    }

    public void setTouchEnable(final boolean enable) {
        touchEnabled = enable;
    }

    public interface SwipeOutAtEndListener {
        void onSwipedOutAtEnd();
    }
}
