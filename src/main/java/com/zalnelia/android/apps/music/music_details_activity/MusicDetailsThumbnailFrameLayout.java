/*
 * Frame layout that sizes itself to a fixed width-to-height ratio taken from XML attributes. The
 * constructor reads the ratio and the reference side once into an immutable RatioAttributes. Each
 * measure pass keeps the incoming size of the reference side, derives the other side from the
 * ratio, and hands both sides to FrameLayout as exact specs, so the children are measured inside
 * that box.
 */
package com.zalnelia.android.apps.music.music_details_activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalnelia.android.apps.music.R;

public final class MusicDetailsThumbnailFrameLayout extends FrameLayout {

    private final RatioAttributes attributes;

    public MusicDetailsThumbnailFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicDetailsThumbnailFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attributes = readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Reads the styleable by index: index 1 is the width part, 0 the height part and 2 the
     * reference flag. With nothing set, the defaults give a 1:1 square whose height follows the
     * width.
     */
    private RatioAttributes readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MusicDetailsThumbnailFrameLayout,
                defStyleAttr,
                0);
        final float ratioWidth = typedArray.getFloat(1, 1F);
        final float ratioHeight = typedArray.getFloat(0, 1F);
        final boolean ratioWidthReference = typedArray.getBoolean(2, true);
        // The values are copied out before recycle, because the TypedArray must not be read after
        // it is returned.
        typedArray.recycle();
        return new RatioAttributes(ratioWidth, ratioHeight, ratioWidthReference);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The reference side keeps its size, the other one follows the ratio.
        if (attributes.isRatioWidthReference()) {
            final int size = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 16:9 ratio at width 320 gives 9 / 16 = 0.5625, so the height is 180. The
            // int cast truncates, so a width of 100 gives 56.25 and then 56.
            float ratio = attributes.getRatioHeight() / attributes.getRatioWidth();
            // Both specs are forced to EXACTLY, so the parent's measure mode is dropped and only
            // its size is used.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (ratio * size), MeasureSpec.EXACTLY));

        } else {
            final int size = MeasureSpec.getSize(heightMeasureSpec);
            // Here the height leads: a 1:2 ratio at height 200 gives 1 / 2 = 0.5, so the width is
            // 100.
            float ratio = attributes.getRatioWidth() / attributes.getRatioHeight();
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec((int) (ratio * size), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }

    private static final class RatioAttributes {

        private final float ratioWidth;
        private final float ratioHeight;
        private final boolean ratioWidthReference;

        public RatioAttributes(float ratioWidth, float ratioHeight, boolean ratioWidthReference) {
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
            this.ratioWidthReference = ratioWidthReference;
        }

        public float getRatioHeight() {
            return ratioHeight;
        }

        public float getRatioWidth() {
            return ratioWidth;
        }

        public boolean isRatioWidthReference() {
            return ratioWidthReference;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RatioAttributes)) return false;

            RatioAttributes that = (RatioAttributes) o;

            // Float.compare counts NaN as equal to itself and 0.0 as unequal to -0.0. This matches
            // the bit patterns that hashCode uses, so equal objects hash alike.
            if (Float.compare(that.ratioWidth, ratioWidth) != 0) return false;
            if (Float.compare(that.ratioHeight, ratioHeight) != 0) return false;
            return ratioWidthReference == that.ratioWidthReference;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(ratioWidth);
            result = 31 * result + Float.floatToIntBits(ratioHeight);
            result = 31 * result + (ratioWidthReference ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Attributes(" +
                    "ratioWidth=" + ratioWidth +
                    ", ratioHeight=" + ratioHeight +
                    ", ratioWidthReference=" + ratioWidthReference +
                    ")";
        }
    }

}
