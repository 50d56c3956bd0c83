/*
 * Draws a vertical slider, a rounded track with a full-width rounded thumb, and lets the user drag
 * the thumb to set a value. The stored value counts from the top of the track, 0 at the top and 1
 * at the bottom. The public getter and setter flip it so the top reads as 1. A drag starts only
 * when a pointer lands on the thumb. Each move converts that pointer's y into a fraction through a
 * SliderTrack, which snaps values close to 0, 0.5 and 1. The thumb rect is then recomputed, the
 * view redrawn and the listener told. onMeasure sets the track from the padding, and every thumb
 * position is derived from that track and the thumb height.
 */
package com.zalnelia.android.sdk.audio_equalizer_view.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.util.PointerIconUtils;

@SuppressWarnings({"checkstyle:MagicNumber", "PMD.GodClass"})
public final class AudioEqualizerSliderView extends View {

    @SuppressWarnings({"unused", "PMD.OneDeclarationPerLine"})
    public static final class Companion {

        private Companion() {
        }
    }

    @SuppressWarnings("unused")
    public static final Companion Companion = new Companion();

    // internal
    private final RectF viewBounds = new RectF();
    // Content area inside the padding, set in onMeasure. It is both the drawn track and the base
    // for the thumb's travel range.
    private final RectF trackRect = new RectF();
    private final Paint trackPaint = createTrackPaint();
    // Field initializers run after the super constructor, so getContext() is already available to
    // dpToPx here.
    private float trackCornerRadius = dpToPx(6);
    private final RectF thumbRect = new RectF();
    private final Paint thumbPaint = createThumbPaint();
    private float thumbCornerRadius = dpToPx(6);
    // Also sets the travel inset, because the thumb centre is kept half this height away from each
    // end of the track.
    private float thumbHeight = dpToPx(38);
    // Internal fraction from the top (0 at the top, 1 at the bottom). It starts at the middle.
    private float valuePercent = 0.5F;

    // Id of the pointer that grabbed the thumb, or null while no drag is active; it is boxed so
    // that null can mean no drag.
    private Integer activePointerId;
    private ValueChangeListener listener;

    // Maps a y coordinate to a fraction of [rangeStart, rangeEnd]. A new instance is built from
    // the current trackRect and thumbHeight each time one is needed.
    private static final class SliderTrack {

        @SuppressWarnings({"unused", "PMD.OneDeclarationPerLine"})
        public static final class Companion {

            private Companion() {
            }
        }

        @SuppressWarnings("unused")
        public static final Companion Companion = new Companion();

        private final float rangeStart;
        private final float rangeEnd;
        private final float rangeLength;

        public SliderTrack(
                final float rangeStart,
                final float rangeEnd,
                final float rangeLength
        ) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.rangeLength = rangeLength;
        }

        /**
         * The snap band is 0.0175 on each side of the middle. Example: 0.49 lies within 0.4825 to
         * 0.5175 and becomes 0.5, while 0.48 is outside and stays 0.48.
         */
        @SuppressWarnings("checkstyle:MagicNumber")
        private float snapToCenter(final float percent) {
            final float diff = 0.035F / 2;
            if (percent < 0.5F - diff) {
                return percent;
            }
            if (percent > 0.5F + diff) {
                return percent;
            }
            return 0.5F;
        }

        // Snap values near 1 to 1
        @SuppressWarnings("checkstyle:MagicNumber")
        private float clampHigh(final float percent) {
            final float diff = 0.035F / 2;
            // Any fraction above 0.9825 becomes exactly 1.
            if (percent > 1F - diff) {
                return 1F;
            }
            return percent;
        }

        // Snap values near 0 to 0
        @SuppressWarnings("checkstyle:MagicNumber")
        private float clampLow(final float percent) {
            final float diff = 0.035F / 2;
            // Any fraction below 0.0175 becomes exactly 0.
            if (percent < 0F + diff) {
                return 0F;
            }
            return percent;
        }

        /**
         * A y above the range start gives 0 and a y below the range end gives 1. Example: a track
         * from 0 to 200 with a 38 px thumb gives start 19 and length 162; y 98 gives 79/162 ≈
         * 0.488, which snaps to 0.5.
         */
        public float toFraction(final float y) {
            if (y < rangeStart) {
                return 0F;
            }
            if (y > rangeEnd) {
                return 1F;
            }
            return clampLow(snapToCenter(clampHigh((y - rangeStart) / rangeLength)));
        }

        public float getRangeLength() {
            return rangeLength;
        }

        public float getRangeStart() {
            return rangeStart;
        }
    }

    public interface ValueChangeListener {
        void onValueChanged();
    }

    public AudioEqualizerSliderView(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }

    public AudioEqualizerSliderView(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        PointerIconUtils.INSTANCE.setGrabPointer(this);
    }

    // The corner radius and thumb height are taken as pixels, with no dp conversion; a single
    // radius applies to both the track and the thumb.
    @SuppressWarnings("unused")
    public void applyStyle(
            final int cornerRadius,
            final int thumbHeight,
            @ColorInt final int trackColor,
            @ColorInt final int thumbColor
    ) {
        this.trackCornerRadius = this.thumbCornerRadius = cornerRadius;
        this.thumbHeight = thumbHeight;
        trackPaint.setColor(trackColor);
        thumbPaint.setColor(thumbColor);
        getSliderTrack();
        invalidate();
    }

    // Flips the stored value, so the top of the track reads 1. Example: a stored 0.25 returns
    // 0.75.
    @SuppressWarnings({"WeakerAccess", "TypeMayBeWeakened"})
    public float getValuePercent() {
        return 1 - valuePercent;
    }

    // Flips the value before storing it. There is no clamping, and a changed value also notifies
    // the listener, as a drag does.
    public void setValuePercent(final float valuePercent) {
        setValuePercentInternal(1 - valuePercent);
    }

    public void setListener(@NonNull final ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawThumb(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The padding is subtracted so the track fills only the content area.
        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        viewBounds.set(0F, 0F, getMeasuredWidth(), getMeasuredHeight());

        trackRect.set(
                getPaddingLeft(),
                getPaddingTop(),
                (float) getPaddingLeft() + width,
                (float) getPaddingTop() + height
        );
        // Must follow the trackRect update, because the thumb position is derived from the track.
        updateThumbRect();
    }

    // Any pointer going up, not only the active one, ends the drag. Those paths return false,
    // leaving the event unconsumed.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return onPointerDown(event);
            case MotionEvent.ACTION_MOVE:
                return onPointerMove(event);
            case MotionEvent.ACTION_UP:
                return endDrag();
            case MotionEvent.ACTION_POINTER_UP:
                return endDrag();
            case MotionEvent.ACTION_CANCEL:
                return endDrag();
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // Returning false on ACTION_DOWN outside the thumb means this view receives no further events
    // for that gesture.
    private boolean onPointerDown(MotionEvent event) {
        if (!isTouchInsideThumb(event)) {
            return false;
        }

        activePointerId = event.getPointerId(event.getActionIndex());
        PointerIconUtils.INSTANCE.setGrabbingPointer(this);
        return true;
    }

    private boolean onPointerMove(final MotionEvent event) {
        final Integer activePointerId = this.activePointerId;
        if (activePointerId != null) {
            // Searches by pointer id rather than index, because indices shift as other pointers go
            // down and up.
            for (int i = 0, size = event.getPointerCount(); i < size; i++) {
                if (event.getPointerId(i) == activePointerId) {
                    final float y = event.getY(i);
                    setValuePercentInternal(getSliderTrack().toFraction(y));
                    PointerIconUtils.INSTANCE.setGrabbingPointer(this);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Restores the grab icon after the grabbing icon shown during the drag.
    private boolean endDrag() {
        activePointerId = null;
        PointerIconUtils.INSTANCE.setGrabPointer(this);
        return false;
    }

    private boolean isTouchInsideThumb(
            final MotionEvent event
    ) {
        // The action index, not a pointer id, is used to read the coordinates of the pointer that
        // just went down. The edges of the thumb count as inside.
        final int pointerId = event.getActionIndex();
        final float x = event.getX(pointerId);
        final float y = event.getY(pointerId);
        final RectF thumbRect = this.thumbRect;
        //noinspection UnnecessaryLocalVariable
        //noinspection SimplifiableIfStatement
        //noinspection RedundantIfStatement
        if (x <= thumbRect.right
                && x >= thumbRect.left
                && y >= thumbRect.top
                && y <= thumbRect.bottom
        ) {
            return true;
        }
        return false;
    }

    private void updateThumbRect() {
        // Example: a track from 0 to 200 with a 38 px thumb and a value of 0.5 puts the centre at
        // 19 + 162 × 0.5 = 100, giving a thumb from 81 to 119.
        final float y = getSliderTrack().getRangeStart() + getSliderTrack().getRangeLength()
                * valuePercent;
        thumbRect.set(
                trackRect.left,
                y - (thumbHeight / 2F),
                trackRect.right,
                y + (thumbHeight / 2F)
        );
    }

    private void setValuePercentInternal(final float valuePercent) {
        // An exact-equality check skips the redraw and listener call when repeated moves produce
        // the same snapped value.
        if (this.valuePercent == valuePercent) {
            return;
        }
        this.valuePercent = valuePercent;

        // The rect is updated before invalidate so the next draw uses it, and the listener is
        // called last so getValuePercent already returns the new value.
        updateThumbRect();
        invalidate();

        final ValueChangeListener listener = this.listener;
        if (listener != null) {
            listener.onValueChanged();
        }
    }

    @NonNull
    private SliderTrack getSliderTrack() {
        // Insets both ends by half the thumb height so the thumb never extends past the track.
        final float padding = thumbHeight / 2F;
        final float startY = trackRect.top + padding;
        final float endY = trackRect.bottom - padding;
        final float rangeLength = endY - startY;
        return new SliderTrack(startY, endY, rangeLength);
    }

    @NonNull
    private Paint createTrackPaint() {
        final Paint paint = new Paint();
        paint.setColor(Color.LTGRAY);
        return paint;
    }

    @NonNull
    private Paint createThumbPaint() {
        final Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        return paint;
    }

    private void drawTrack(@NonNull final Canvas canvas) {
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint);
    }

    private void drawThumb(@NonNull final Canvas canvas) {
        canvas.drawRoundRect(thumbRect, thumbCornerRadius, thumbCornerRadius, thumbPaint);
    }

    private float dpToPx(@SuppressWarnings("SameParameterValue") final int dips) {
        // Scales by densityDpi / DENSITY_DEFAULT (160). Example: 6 dp at 480 dpi gives 18 px.
        return dips * ((float) getContext().getResources().getDisplayMetrics().densityDpi
                / DisplayMetrics.DENSITY_DEFAULT);
    }
}
