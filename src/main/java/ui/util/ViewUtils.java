/*
 * Holds small view helpers: they read the theme's selectable background, test a touch against a
 * view's screen bounds, and map a boolean to a visibility constant.
 */
package ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {

    public static final ViewUtils INSTANCE = new ViewUtils();

    private ViewUtils() {
    }

    public final Drawable getSelectableBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        int[] attrs = new int[] { android.R.attr.selectableItemBackground };
        // The styled attributes are resolved against the context's theme, so the drawable returned
        // depends on that theme.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
        Intrinsics.checkNotNullExpressionValue(styledAttributes, "context.obtainStyledAttributes(attrs)");

        // The drawable has to be read before recycle, because the TypedArray must not be used once
        // it is recycled.
        Drawable drawable = styledAttributes.getDrawable(0);

        styledAttributes.recycle();

        // Throws NullPointerException when the theme gives no drawable for the attribute.
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }

    public final boolean isTouchInside(View $this$isTouchInside, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter($this$isTouchInside, "<this>");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");

        // Raw coordinates are screen-relative and are truncated to int.
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        Rect rect = new Rect();
        int[] location = new int[2];

        $this$isTouchInside.getDrawingRect(rect);
        $this$isTouchInside.getLocationOnScreen(location);
        // Shifting the view's own drawing rect by its screen location puts it in screen
        // coordinates. For example, a 50x40 view at (100,200) becomes (100,200)-(150,240). Then
        // (120,230) is inside, but x = 150 is not, since Rect.contains excludes the right and
        // bottom edges.
        rect.offset(location[0], location[1]);
        return rect.contains(x, y);
    }

    public final int toVisibility(boolean z) {
        // GONE frees the view's layout space.
        return z ? View.VISIBLE : View.GONE;
    }

    public final int toVisibilityOrInvisible(boolean z) {
        // INVISIBLE keeps the view's layout space, so the neighbouring views do not move.
        return z ? View.VISIBLE : View.INVISIBLE;
    }


}
