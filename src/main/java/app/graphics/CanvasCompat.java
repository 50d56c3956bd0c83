/*
 * Saves a canvas layer with the given alpha over a rectangle, choosing the saveLayerAlpha overload
 * by SDK level.
 */
package app.graphics;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasCompat
{
    public static int saveLayerAlphaCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha)
    {
        // Above API 21 the overload without flags is used; level 21 and below pass ALL_SAVE_FLAG.
        if (Build.VERSION.SDK_INT > 21)
        {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        else
        {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
