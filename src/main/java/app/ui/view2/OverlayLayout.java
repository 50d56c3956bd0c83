/*
 * Abstract FrameLayout base whose subclasses must implement setOffset(float). The constructor
 * checks that the context is non-null only after the super constructor has run.
 */
package app.ui.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class OverlayLayout extends FrameLayout {

    public OverlayLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public abstract void setOffset(final float offset);
}
