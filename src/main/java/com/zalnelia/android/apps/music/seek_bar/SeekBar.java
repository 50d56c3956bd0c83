/*
 * Draws a horizontal seek bar inside the padded track rectangle and turns touch into a value.
 * onMeasure sets trackRect, and onDraw places the thumb from value, then draws the track, buffer,
 * progress line, halo and thumb. The touch handlers follow one pointer id, map its x to value and
 * report each change to the listener. Pressing and releasing animate pressedProgress through
 * setPressedState, which grows or shrinks the halo.
 */
package com.zalnelia.android.apps.music.seek_bar;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;

import com.zalnelia.android.apps.music.R;

/**
 * Horizontal seek bar drawing a track, a buffer line, a progress line and a thumb
 * whose halo grows while pressed.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SeekBar extends View {

    /**
     * Fallback colors used when attributes are absent.
     */
    protected static final int DEFAULT_THUMB_COLOR = Color.parseColor("#ff3a48");
    protected static final int DEFAULT_BAR_COLOR = Color.parseColor("#59FFFFFF");
    protected static final int DEFAULT_BAR_OVER_COLOR = Color.parseColor("#ff3a48");
    protected static final int DEFAULT_HALO_COLOR = Color.parseColor("#40888888");

    /**
     * Converts dp to px with the display density and truncates the result; for example, 7 dp at
     * density 2 gives 14.
     */
    public static int dpToPx(DisplayMetrics metrics, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    protected final Paint barPaint = new Paint();
    protected final Paint bufferPaint = new Paint();
    protected final Paint overPaint = new Paint();
    protected final Paint thumbPaint = new Paint();

    /**
     * Optional; when null, value and press callbacks are skipped.
     */
    protected SeekBarListener listener;

    /**
     * Id of the pointer dragging the thumb, or -1 when none; only this pointer can move the value.
     */
    protected int activePointerId;
    /**
     * Recomputed from value and trackRect on every draw.
     */
    protected PointF thumbCenter;
    protected float thumbRadius;

    /**
     * 0 measures value from the track's left edge; other values measure it from the track's
     * center.
     */
    protected int mode;
    /**
     * Padded content box set in onMeasure; all drawing and touch mapping are relative to it, and
     * it is empty until the first measure.
     */
    protected RectF trackRect;
    protected float value;
    /**
     * Fraction of track width covered by the buffer line, measured from the same origin as the
     * progress line; it is not clamped.
     */
    protected float bufferValue;
    protected float barStrokeWidth;
    protected int barColor;
    protected float overStrokeWidth;
    protected int barOverColor;
    protected int thumbColor;

    protected int haloColor;
    /**
     * The halo radius is interpolated between these two radii by pressedProgress.
     */
    protected float minHaloRadius;
    protected float maxHaloRadius;
    protected Paint haloPaint;
    protected boolean pressed;
    protected ObjectAnimator pressedAnimator;
    /**
     * 0 when released and 1 when fully pressed, with values in between while animating.
     */
    protected float pressedProgress;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Paint order sets stacking: the buffer line first, the progress line over it, then the halo
     * and the thumb on top. When mode is 1, both lines start at the track center and extend by
     * width times the fraction, leftward when it is negative; otherwise they start at the left
     * edge. Example: width 300 and value 0.25 in mode 1 end 75 px right of center.
     */
    private void drawProgress(Canvas canvas) {
        float x1;
        float y1;
        float x2;
        float y3;
        if (mode == 1) {
            x1 = trackRect.centerX();
            y1 = trackRect.centerY();
            x2 = trackRect.centerX() + trackRect.width() * bufferValue;
            y3 = trackRect.centerY();
            canvas.drawLine(x1, y1, x2, y3, bufferPaint);
            x1 = trackRect.centerX();
            y1 = trackRect.centerY();
            x2 = trackRect.centerX() + trackRect.width() * this.value;
            y3 = trackRect.centerY();
        } else {
            x1 = trackRect.left;
            y1 = trackRect.centerY();
            x2 = trackRect.left + trackRect.width() * bufferValue;
            y3 = trackRect.centerY();
            canvas.drawLine(x1, y1, x2, y3, bufferPaint);
            x1 = trackRect.left;
            y1 = trackRect.centerY();
            x2 = trackRect.left + trackRect.width() * this.value;
            y3 = trackRect.centerY();
        }
        canvas.drawLine(x1, y1, x2, y3, overPaint);
        // Example: a min of 14, a max of 24 and progress 0.5 give radius 19.
        canvas.drawCircle(
                thumbCenter.x,
                thumbCenter.y,
                minHaloRadius + (maxHaloRadius - minHaloRadius) * pressedProgress,
                haloPaint
        );
        canvas.drawCircle(
                thumbCenter.x,
                thumbCenter.y,
                thumbRadius,
                thumbPaint
        );
    }

    /**
     * Full-width background line along the track's vertical center, drawn before the progress so
     * it sits underneath.
     */
    private void drawTrack(Canvas canvas) {
        /* Bottom. */
        final float x1 = trackRect.left;
        final float y1 = trackRect.centerY();
        final float x2 = trackRect.right;
        final float y2 = trackRect.centerY();
        canvas.drawLine(x1, y1, x2, y2, barPaint);
    }

    /**
     * Without attributes, mode and three colors take their defaults and the method returns early.
     * Otherwise each value falls back to its default when absent, read by styleable index.
     * Recycling sits in finally so the array is released even if a read throws.
     */
    private void readStyledAttributes(Context context, DisplayMetrics metrics, AttributeSet attrs) {
        if (attrs == null) {
            mode = 0;
            barColor = DEFAULT_BAR_COLOR;
            barOverColor = DEFAULT_BAR_OVER_COLOR;
            thumbColor = DEFAULT_THUMB_COLOR;
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeekBar, 0, 0);
        try {
            mode = array.getInt(3, 0);
            barColor = array.getColor(0, DEFAULT_BAR_COLOR);
            barOverColor = array.getColor(1, DEFAULT_BAR_OVER_COLOR);
            thumbColor = array.getColor(4, DEFAULT_THUMB_COLOR);
            haloColor = array.getColor(5, DEFAULT_HALO_COLOR);

            // Read as whole pixels; the default is 1.8 dp, converted and truncated.
            barStrokeWidth = array.getDimensionPixelSize(2, dpToPx(metrics, 1.8f));
            overStrokeWidth = array.getDimensionPixelSize(2, dpToPx(metrics, 1.8f));
        } finally {
            array.recycle();
        }
    }

    protected void updateValueFromPointer(MotionEvent event, int pointerIndex) {
        // x is taken relative to the track's left edge, so padding does not shift the mapping.
        float x = event.getX(pointerIndex) - trackRect.left;
        // In mode 0 value is in range [0.0, 1.0]; otherwise it is in range [-0.5, 0.5] around the track center.
        if (mode == 0) {
            // x is relative to the track's left edge, so padding does not shift the mapping.
            // Example: x 150 on a 300 px track gives 0.5.
            value = Math.min(1, Math.max(0, x / trackRect.width()));
        } else {
            // Example: x 75 on a 300 px track gives 0.25 - 0.5 = -0.25; the clamps keep the result
            // within half a width either side of center.
            value = Math.min(.5f, Math.max(-.5f, x / trackRect.width() - .5f));
        }
        if (listener != null) {
            listener.onValueChanged(this, value);
        }
    }

    /**
     * Starts a drag only when no pointer is active, so another finger is ignored while one is
     * down. The method claims that pointer, jumps value to its x, redraws and starts the press
     * animation; otherwise it returns false and leaves the event unconsumed.
     */
    protected boolean onPointerDown(MotionEvent event) {
        if (activePointerId == -1) {
            final int actionIndex = event.getActionIndex();
            if (actionIndex < event.getPointerCount()) {
                activePointerId = event.getPointerId(actionIndex);
                updateValueFromPointer(event, actionIndex);
                invalidate();
                togglePressed();

                // Pointer icons need API 24; older versions skip them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setPointerIcon(PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_GRABBING));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the value only when the pointer at the action index is the active one; any other
     * pointer returns false.
     */
    protected boolean onPointerMove(MotionEvent event) {
        final int actionIndex = event.getActionIndex();
        if (actionIndex >= event.getPointerCount()) {
            return false;
        }

        final int pointerId = event.getPointerId(actionIndex);
        if (pointerId == activePointerId) {
            updateValueFromPointer(event, actionIndex);
            invalidate();
            return true;
        }
        return false;
    }

    public float getValue() {
        return value;
    }

    /**
     * Ends the drag only for the active pointer: it resets the id to -1, reverses the press
     * animation and restores the grab icon. onTouchEvent also routes cancel here.
     */
    protected boolean onPointerUp(MotionEvent event) {
        final int actionIndex = event.getActionIndex();

        final int pointerId = event.getPointerId(actionIndex);
        if (pointerId == activePointerId) {
            activePointerId = -1;
            togglePressed();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setPointerIcon(PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_GRAB));
            }
            return true;
        }
        return false;
    }

    /**
     * Reads attributes, configures the bar, buffer, progress, thumb and halo paints, and resets
     * the drag state.
     */
    protected void init(Context context, AttributeSet attrs) {
        final Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        readStyledAttributes(context, metrics, attrs);

        /* Bar. */
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barStrokeWidth);

        /* Buffer. */
        bufferPaint.setColor(Color.RED);
        bufferPaint.setStyle(Paint.Style.STROKE);
        bufferPaint.setStrokeWidth(barStrokeWidth);

        /* Over. */
        overPaint.setColor(barOverColor);
        overPaint.setStyle(Paint.Style.STROKE);
        overPaint.setStrokeWidth(overStrokeWidth);

        /* Thumb. */
        thumbRadius = dpToPx(metrics, 7);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);

        /* Thumb Halo. */
        minHaloRadius = dpToPx(metrics, 7);
        maxHaloRadius = dpToPx(metrics, 12);
        haloPaint = new Paint();
        haloPaint.setColor(haloColor);
        haloPaint.setStyle(Paint.Style.FILL);
        haloPaint.setAntiAlias(true);

        trackRect = new RectF(0, 0, 0, 0);
        thumbCenter = new PointF(0, 0);
        value = 0.0f;
        activePointerId = -1;
        pressed = false;
        pressedProgress = 0;
        // Animates through setPressedState, found by the property name; togglePressed sets its
        // start and end values.
        pressedAnimator = ObjectAnimator.ofFloat(this, "pressedState", 0);

        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setPointerIcon(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_GRAB));
            }
        }
    }

    /**
     * Reports this bar's drag flag rather than the framework's pressed state.
     */
    @Override
    public boolean isPressed() {
        return pressed;
    }

    /**
     * Cancels any running animation and restarts from the current pressedProgress, so a release
     * mid-press reverses from where it was instead of jumping. Example: a release at 0.6 animates
     * from 0.6 to 0.
     */
    protected void togglePressed() {
        pressedAnimator.cancel();
        pressed = !pressed;
        if (pressed) {
            pressedAnimator.setFloatValues(pressedProgress, 1);
        } else {
            pressedAnimator.setFloatValues(pressedProgress, 0);
        }
        pressedAnimator.start();
        if (listener != null) {
            listener.onPressedChanged(this, pressed);
        }
    }

    /**
     * Uses the same origin as updateValueFromPointer: the left edge in mode 0 and the center
     * otherwise. Example: mode 0 with left 16, width 300 and value 0.5 gives x 166.
     */
    protected void updateThumbPosition() {
        if (mode == 0) {
            thumbCenter.x = trackRect.left + trackRect.width() * value;
        } else {
            thumbCenter.x = trackRect.centerX() + trackRect.width() * value;
        }
        thumbCenter.y = trackRect.centerY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateThumbPosition();
        drawTrack(canvas);
        drawProgress(canvas);
    }

    /**
     * The track is the measured box minus padding. For example, width 332 with 16 px padding on
     * each side gives left 16 and right 316.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int left = getPaddingLeft();
        final int right = getMeasuredWidth() - getPaddingRight();
        final int top = getPaddingTop();
        final int bottom = getMeasuredHeight() - getPaddingBottom();
        trackRect.set(left, top, right, bottom);
    }

    /**
     * Other state types go straight to super; only value is restored, not the buffer or pressed
     * state.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SeekBarState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SeekBarState newState = (SeekBarState) state;
        super.onRestoreInstanceState(newState.getSuperState());
        value = newState.value;
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SeekBarState newState = new SeekBarState(superState);
        newState.value = value;
        return newState;
    }

    /**
     * Down events start a drag, move continues it, and up and cancel end it; any other action is
     * left unconsumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                return onPointerDown(event);
            }
            case MotionEvent.ACTION_MOVE: {
                return onPointerMove(event);
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                return onPointerDown(event);
            }
            case MotionEvent.ACTION_UP: {
                return onPointerUp(event);
            }
            case MotionEvent.ACTION_POINTER_UP: {
                return onPointerUp(event);
            }
            case MotionEvent.ACTION_CANCEL: {
                return onPointerUp(event);
            }
        }
        return false;
    }

    /**
     * Changes the paint only; no redraw is requested.
     */
    public void setBarBufferColor(int barBufferColor) {
        bufferPaint.setColor(barBufferColor);
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        this.barPaint.setColor(barColor);
    }

    public void setBarOverColor(int barOverColor) {
        this.barOverColor = barOverColor;
        this.overPaint.setColor(barOverColor);
    }

    public void setBufferValue(float bufferValue) {
        this.bufferValue = bufferValue;
        invalidate();
    }

    public void setListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Requests no redraw and keeps value's number, so switching modes reinterprets it: 0.25 is a
     * quarter along in mode 0 and three quarters along in mode 1.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Setter the animator calls on each frame; it must stay public under this name for the
     * property lookup.
     */
    public void setPressedState(float pressedProgress) {
        this.pressedProgress = pressedProgress;
        invalidate();
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        thumbPaint.setColor(thumbColor);
    }

    /**
     * Not clamped and does not notify the listener; only touch input calls onValueChanged.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /**
     * onValueChanged fires on each pointer down and active move; onPressedChanged fires on each
     * toggle.
     */
    public interface SeekBarListener {

        public void onValueChanged(SeekBar seekBar, float value);

        public void onPressedChanged(SeekBar seekBar, boolean pressed);
    }

    /**
     * Parcel layout is the superclass data followed by one float; the parcel constructor must read
     * in the same order writeToParcel writes.
     */
    static class SeekBarState extends BaseSavedState {

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SeekBarState> CREATOR =
                new Parcelable.Creator<SeekBarState>() {
                    @Override
                    public SeekBarState createFromParcel(final Parcel in) {
                        return new SeekBarState(in);
                    }

                    @Override
                    public SeekBarState[] newArray(final int size) {
                        return new SeekBarState[size];
                    }
                };

        float value;

        SeekBarState(Parcelable parcelable) {
            super(parcelable);
        }

        private SeekBarState(Parcel parcel) {
            super(parcel);
            value = parcel.readFloat();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeFloat(value);
        }
    }
}
