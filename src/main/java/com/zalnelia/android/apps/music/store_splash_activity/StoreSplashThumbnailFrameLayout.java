/*
 * Frame layout that forces a fixed aspect ratio on itself. The width ratio, height ratio and a
 * flag choosing the reference side are read once from styled attributes in the constructor and
 * kept in an immutable Attributes value. onMeasure takes the size of the reference side from its
 * measure spec, derives the other side from the ratio, and passes both to FrameLayout as EXACTLY
 * specs. Children are then measured inside that box.
 */
package com.zalnelia.android.apps.music.store_splash_activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalnelia.android.apps.music.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StoreSplashThumbnailFrameLayout extends FrameLayout {

    /**
     * Set once during construction and never replaced, so ratio changes need a new view.
     */
    private final StoreSplashThumbnailFrameLayout.Attributes attributes;

    public StoreSplashThumbnailFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        attributes = this.readAttributes(context, attrs, defStyleAttr);
    }

    // Applies the Kotlin default values selected by the mask
    public StoreSplashThumbnailFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StoreSplashThumbnailFrameLayout(final Context context, final AttributeSet attrs) {
        // Mask 4 sets only bit 4, so attrs is kept and defStyleAttr becomes 0; the 0 passed
        // alongside it is ignored by the mask constructor.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final Attributes readAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // defStyleRes is 0, so values come only from the XML attributes and the defStyleAttr theme
        // attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StoreSplashThumbnailFrameLayout, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026umbnail, defStyleAttr, 0)");
        // Every attribute falls back to 1.0 or true, which yields a square sized from the width
        // when none are set.
        float ratioWidth = typedArray.getFloat(1, 1.0F);
        float ratioHeight = typedArray.getFloat(0, 1.0F);
        boolean ratioWidthReference = typedArray.getBoolean(2, true);
        // The typed array is recycled only after all three values are copied out, because it must
        // not be read after recycle().
        typedArray.recycle();
        return new Attributes(ratioWidth, ratioHeight, ratioWidthReference);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int size;
        float ratio;
        // Width reference, e.g. width 300 with ratioWidth 16 and ratioHeight 9: ratio = 9/16 =
        // 0.5625 and height = (int) 168.75 = 168.
        if (this.attributes.isRatioWidthReference()) {
            size = MeasureSpec.getSize(widthMeasureSpec);
            ratio = this.attributes.getRatioHeight() / this.attributes.getRatioWidth();
            // Both specs are EXACTLY, so the parent's width mode is dropped and only its size is
            // used.
            super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (size * ratio), MeasureSpec.EXACTLY));
        } else {
            // Height reference, e.g. height 200 with the same 16:9 ratios: ratio = 16/9 and width
            // = (int) 355.55 = 355.
            size = MeasureSpec.getSize(heightMeasureSpec);
            ratio = this.attributes.getRatioWidth() / this.attributes.getRatioHeight();
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (size * ratio), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }

    }

    /**
     * Immutable holder of the three parsed attributes, with value equality.
     */
    private static final class Attributes {
        private final float ratioHeight;
        private final float ratioWidth;
        private final boolean ratioWidthReference;

        public Attributes(final float ratioWidth, final float ratioHeight, final boolean ratioWidthReference) {
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
            this.ratioWidthReference = ratioWidthReference;
        }

        public final float getRatioHeight() {
            return this.ratioHeight;
        }

        public final float getRatioWidth() {
            return this.ratioWidth;
        }

        public final boolean isRatioWidthReference() {
            return this.ratioWidthReference;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StoreSplashThumbnailFrameLayout.Attributes)) {
                return false;
            } else {
                StoreSplashThumbnailFrameLayout.Attributes that = (StoreSplashThumbnailFrameLayout.Attributes) other;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==.
                if (Float.compare(this.ratioWidth, that.ratioWidth) != 0) {
                    return false;
                } else if (Float.compare(this.ratioHeight, that.ratioHeight) != 0) {
                    return false;
                } else {
                    return this.ratioWidthReference == that.ratioWidthReference;
                }
            }
        }

        @Override
        public int hashCode() {
            int widthBits = Float.floatToIntBits(this.ratioWidth);
            int heightBits = Float.floatToIntBits(this.ratioHeight);
            // Hash is (widthBits*31 + heightBits)*31 + flag, where the flag adds 1 for true and 0
            // for false.
            int result = (widthBits * 31 + heightBits) * 31;
            boolean reference = this.ratioWidthReference;
            int referenceBit = reference ? 1 : 0;
            if (reference) {
                referenceBit = 1;
            }

            return result + referenceBit;
        }

        @Override
        public String toString() {
            return "Attributes(ratioWidth=" + this.ratioWidth + ", ratioHeight=" + this.ratioHeight + ", ratioWidthReference=" + this.ratioWidthReference + ")";
        }
    }
}
