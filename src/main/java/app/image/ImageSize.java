/*
 * Each transform either returns the source untouched when it already has the target size, or
 * scales it to cover the frame, centers it and draws it into a pooled bitmap of that size. equals,
 * hashCode and updateDiskCacheKey all depend on width, height and config, so Glide treats two
 * instances with the same three values as the same transformation for its memory and disk caches.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Glide transformation that scales and center-crops the image to a fixed width and height (e.g.
 * 480x190 for a music card), whatever the size of the view it goes into, so every thumbnail has
 * the same frame. The bitmap config defaults to ARGB_8888.
 */
public final class ImageSize extends BitmapTransformation {

    private static final String ID = "app.image.ImageSize";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;

    private final int width;
    private final int height;
    private final Bitmap.Config config;

    public ImageSize(final int width, final int height, final Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }

    // Default-argument constructor: mask bit 4 defaults config.
    public ImageSize(final int width, final int height, final Bitmap.Config config, final int defaultsMask,
                     final DefaultConstructorMarker marker) {
        this(width, height, (defaultsMask & 4) != 0 ? Bitmap.Config.ARGB_8888 : config);
    }

    @Override
    protected Bitmap transform(@NonNull final BitmapPool pool, @NonNull final Bitmap toTransform,
                               final int outWidth, final int outHeight) {
        // Same size: the source is returned as is, and no pooled bitmap is taken.
        if (toTransform.getWidth() == width && toTransform.getHeight() == height) {
            return toTransform;
        }
        final float scale;
        float dx = 0f;
        float dy = 0f;
        // Compares aspect ratios without division. A source wider than the frame is fitted to the
        // height and cropped at the sides; otherwise it is fitted to the width and cropped at top
        // and bottom. E.g. 800x200 into 480x190: 152000 > 96000, so scale is 0.95, the scaled
        // width is 760 and dx is -140.
        if (toTransform.getWidth() * height > width * toTransform.getHeight()) {
            scale = (float) height / (float) toTransform.getHeight();
            dx = (width - toTransform.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / (float) toTransform.getWidth();
            dy = (height - toTransform.getHeight() * scale) * 0.5f;
        }
        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and casting; the cast truncates toward zero, so -140
        // becomes -139.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        final Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(toTransform.hasAlpha());
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, new Paint(PAINT_FLAGS));
        // Detaches the canvas from the bitmap before the bitmap is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ImageSize)) {
            return false;
        }
        final ImageSize other = (ImageSize) o;
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        return ((ID.hashCode() * 31 + width) * 31 + height) * 31 + config.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: width then height as big-endian ints, the ByteBuffer default.
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
        messageDigest.update(config.name().getBytes(Charset.forName("UTF-8")));
    }
}
