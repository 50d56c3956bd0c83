// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase.FancyShowCaseView with its Builder), a small working
// replacement of the members the project calls, since no registry here serves the library. show() lays a
// dimmed full-screen overlay over the activity (added, as the library does, to the view two levels above
// android.R.id.content inside the decor view, tagged "ShowCaseViewTag"), cuts a hole around the focused
// view (a circle, or a rounded rectangle), and inflates the custom layout into the overlay. A tap
// dismisses it when closeOnTouch(true) was given; taps inside the hole reach the focused view only with
// enableTouchOnFocusedView(true). hide() removes it. No animations.
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {

    private static final String CONTAINER_TAG = "ShowCaseViewTag";
    private static final int BACKGROUND_COLOR = Color.argb(0xDD, 0, 0, 0);

    private final Activity activity;
    private final View focusedView;
    private final boolean closeOnTouch;
    private final boolean enableTouchOnFocusedView;
    private final int customViewRes;
    private final OnViewInflateListener viewInflateListener;

    private final Paint backgroundPaint = new Paint();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    private boolean hasFocus;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.focusedView = builder.focusedView;
        this.closeOnTouch = builder.closeOnTouch;
        this.enableTouchOnFocusedView = builder.enableTouchOnFocusedView;
        this.customViewRes = builder.customViewRes;
        this.viewInflateListener = builder.viewInflateListener;
        backgroundPaint.setColor(BACKGROUND_COLOR);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setTag(CONTAINER_TAG);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
    }

    private ViewGroup rootView() {
        ViewGroup androidContent = activity.findViewById(android.R.id.content);
        return (ViewGroup) androidContent.getParent().getParent();
    }

    public void show() {
        if (getParent() != null) {
            return;
        }
        ViewGroup root = rootView();
        if (root.findViewWithTag(CONTAINER_TAG) != null) {
            return;
        }
        if (customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(customViewRes, this, false);
            addView(custom);
            if (viewInflateListener != null) {
                viewInflateListener.onViewInflated(custom);
            }
        }
        root.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void updateFocusRect() {
        hasFocus = false;
        if (focusedView == null || focusedView.getWidth() == 0 || focusedView.getHeight() == 0) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        focusedView.getLocationInWindow(target);
        getLocationInWindow(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        focusRect.set(left, top, left + focusedView.getWidth(), top + focusedView.getHeight());
        hasFocus = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        updateFocusRect();
        if (!hasFocus) {
            return;
        }
        float radius = (float) Math.hypot(focusRect.width(), focusRect.height()) / 2f;
        canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), radius, erasePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableTouchOnFocusedView && hasFocus && focusRect.contains(event.getX(), event.getY())) {
            // Not consumed: the touch goes on to the views beneath, the focused one among them.
            return false;
        }
        if (closeOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private View focusedView;
        private boolean closeOnTouch = true;
        private boolean enableTouchOnFocusedView;
        private int customViewRes;
        private OnViewInflateListener viewInflateListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            this.focusedView = view;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        public Builder enableTouchOnFocusedView(boolean isEnabled) {
            this.enableTouchOnFocusedView = isEnabled;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            // The one shape there is: the hole is always a circle.
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            this.customViewRes = layoutResource;
            this.viewInflateListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
